/*
 * Shows a main screen whose twenty option buttons each lead to PlayActivity, passing the chosen
 * number as the string extra "smsItem". An interstitial ad sits in front of those launches. A
 * click stores its number in selectedOption and advances the shared clickCount. showAdOrOpenPlay
 * then either hands control to the interstitial or starts PlayActivity at once, and the listener's
 * c() callback later starts PlayActivity from the same selectedOption, so that field ties a click
 * to the launch that follows. A banner AdView, a share/rate/more menu and a non-cancellable
 * spinning LoadingDialog complete the screen, and an incoming "link" extra is forwarded to a view
 * intent before the activity finishes.
 */
package com.rallerel.gojolapp;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.messaging.FirebaseMessaging;

/**
 * All screen state lives in these fields, and the click handlers, ad listener callbacks and menu
 * handlers read and write them.
 */
public class MainActivity extends android.support.v7.app.c {
	/**
	 * Because this field is static, every instance of the activity shares it; onCreate overwrites
	 * it, and loadInterstitialAd replaces it, so the ad whose listener fires belongs to whichever
	 * activity created it most recently.
	 */
	private static InterstitialAd interstitialAd;
	/**
	 * Created once in onCreate; the ad callbacks dismiss it only after checking isShowing.
	 */
	LoadingDialog loadingDialog;
	/**
	 * Holds the number of the last button clicked, from 1 to 20; any other value, including the
	 * initial 0, matches no branch in either launch chain, so nothing starts.
	 */
	int selectedOption;
	/**
	 * Shared by all twenty buttons rather than kept per button, so it cycles 0, 1, 2, 0 across
	 * clicks on any mix of buttons.
	 */
	int clickCount = 0;
	/**
	 * Read and cleared in the listener's a() callback and cleared again in c().
	 */
	boolean adPending = false;

	/**
	 * Sends plain text made of the app label and a store URL built from the package name through a
	 * chooser titled "Share via"; any exception is swallowed, so a failure leaves the screen
	 * unchanged.
	 */
	private void shareApp() {
		try {
			String appName = getString(R.string.app_name);
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("text/plain");
			shareIntent.putExtra(Intent.EXTRA_TEXT, appName+": https://play.google.com/store/apps/details?id="+getPackageName());
			startActivity(Intent.createChooser(shareIntent, "Share via"));
		} catch (Exception e) {}
	}

	/**
	 * Opens the store page for this package; if no app can handle the market URI, the exception is
	 * swallowed and the tap does nothing.
	 */
	private void openStorePage() {
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+getPackageName())));
		} catch (Exception e) {}
	}

	/**
	 * Opens a store search with a fixed query string, failing silently like openStorePage.
	 */
	private void openPublisherPage() {
		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Example Developer")));
		} catch (Exception e) {}
	}
	
	/**
	 * Passes the string "Gojol" to FirebaseMessaging.a().a; any exception is swallowed so onCreate
	 * goes on with setup.
	 */
	private void subscribeTopic() {
		try {
			FirebaseMessaging.a().a("Gojol");
		} catch (Exception e) {}
	}

	/**
	 * Builds an interstitial tied to this activity with a fixed unit id and a listener, but starts
	 * no load; loadInterstitialAd calls loadAd on the returned object.
	 */
	private InterstitialAd createInterstitialAd() {
		InterstitialAd interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		// The anonymous listener reads adPending, loadingDialog and selectedOption at the moment a
		// callback runs, not when the listener is built, so a click made after creation still
		// decides which item opens.
		interstitialAd.setAdListener(new AdListener() {
				// Called once the ad has loaded
				@Override
				public void a() {
					// When adPending is set, the ad is handed to showAdOrOpenPlay straight away;
					// if that call throws, the catch skips the reset below and adPending stays
					// true.
					try {
						if (adPending) {
							showAdOrOpenPlay();
						}
						adPending = false;
					} catch (Exception e) {}
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
					// After a failed load, the dialog is dismissed 3000 ms later by a Handler on
					// the current thread's Looper; this path starts no PlayActivity.
					super.onAdFailedToLoad(errorCode);
					try {
						Handler handler = new Handler();
						handler.postDelayed(new Runnable() {
								public void run() {
									// The isShowing check keeps dismiss from running on a dialog
									// that is already hidden.
									if (loadingDialog.isShowing()) {
										try {
											loadingDialog.dismiss();
										} catch (Exception e) {e.printStackTrace();}
									}
								}
							}, 3000);  
					} catch (Exception e) {}
				}

				// Called when the ad is closed
				@Override
				public void c() {
					// Resets adPending and hides the dialog first, then starts the item chosen by
					// the click that reached showAdOrOpenPlay.
					super.c();
					adPending = false;
					if (loadingDialog.isShowing()) {
						try {
							loadingDialog.dismiss();
						} catch (Exception e) {e.printStackTrace();}
					}
					// Each branch tests a distinct value, so at most one launch happens; for
					// example, selectedOption 7 starts PlayActivity with smsItem "7", and 21
					// starts nothing. Keep this chain in step with the one in showAdOrOpenPlay.
					try {
						if (selectedOption == 1) {
							Intent i = new Intent(getApplicationContext(), PlayActivity.class);
							i.putExtra("smsItem", "1");
							startActivity(i);
						}
						if (selectedOption == 2) {
							Intent i = new Intent(getApplicationContext(), PlayActivity.class);
							i.putExtra("smsItem", "2");
							startActivity(i);
						}
						if (selectedOption == 3) {
							Intent i = new Intent(getApplicationContext(), PlayActivity.class);
							i.putExtra("smsItem", "3");
							startActivity(i);
						}
						if (selectedOption == 4) {
							Intent i = new Intent(getApplicationContext(), PlayActivity.class);
							i.putExtra("smsItem", "4");
							startActivity(i);
						}
						if (selectedOption == 5) {
							Intent i = new Intent(getApplicationContext(), PlayActivity.class);
							i.putExtra("smsItem", "5");
							startActivity(i);
						}
						if (selectedOption == 6) {
							Intent i = new Intent(getApplicationContext(), PlayActivity.class);
							i.putExtra("smsItem", "6");
							startActivity(i);
						}
						if (selectedOption == 7) {
							Intent i = new Intent(getApplicationContext(), PlayActivity.class);
							i.putExtra("smsItem", "7");
							startActivity(i);
						}
						if (selectedOption == 8) {
							Intent i = new Intent(getApplicationContext(), PlayActivity.class);
							i.putExtra("smsItem", "8");
							startActivity(i);
						}
						if (selectedOption == 9) {
							Intent i = new Intent(getApplicationContext(), PlayActivity.class);
							i.putExtra("smsItem", "9");
							startActivity(i);
						}
						if (selectedOption == 10) {
							Intent i = new Intent(getApplicationContext(), PlayActivity.class);
							i.putExtra("smsItem", "10");
							startActivity(i);
						}
						if (selectedOption == 11) {
							Intent i = new Intent(getApplicationContext(), PlayActivity.class);
							i.putExtra("smsItem", "11");
							startActivity(i);
						}
						if (selectedOption == 12) {
							Intent i = new Intent(getApplicationContext(), PlayActivity.class);
							i.putExtra("smsItem", "12");
							startActivity(i);
						}
						if (selectedOption == 13) {
							Intent i = new Intent(getApplicationContext(), PlayActivity.class);
							i.putExtra("smsItem", "13");
							startActivity(i);
						}
						if (selectedOption == 14) {
							Intent i = new Intent(getApplicationContext(), PlayActivity.class);
							i.putExtra("smsItem", "14");
							startActivity(i);
						}
						if (selectedOption == 15) {
							Intent i = new Intent(getApplicationContext(), PlayActivity.class);
							i.putExtra("smsItem", "15");
							startActivity(i);
						}
						if (selectedOption == 16) {
							Intent i = new Intent(getApplicationContext(), PlayActivity.class);
							i.putExtra("smsItem", "16");
							startActivity(i);
						}
						if (selectedOption == 17) {
							Intent i = new Intent(getApplicationContext(), PlayActivity.class);
							i.putExtra("smsItem", "17");
							startActivity(i);
						}
						if (selectedOption == 18) {
							Intent i = new Intent(getApplicationContext(), PlayActivity.class);
							i.putExtra("smsItem", "18");
							startActivity(i);
						}
						if (selectedOption == 19) {
							Intent i = new Intent(getApplicationContext(), PlayActivity.class);
							i.putExtra("smsItem", "19");
							startActivity(i);
						}
						if (selectedOption == 20) {
							Intent i = new Intent(getApplicationContext(), PlayActivity.class);
							i.putExtra("smsItem", "20");
							startActivity(i);
						}
					} catch (Exception e) {}
				}
			});
		return interstitialAd;
	}

	/**
	 * Central decision point for every click: if interstitialAd.a() returns true,
	 * interstitialAd.c() is called and the launch is left to the listener; otherwise PlayActivity
	 * starts here.
	 */
	private void showAdOrOpenPlay() {
		// Relies on the static field being non-null; onCreate assigns it before any click listener
		// is attached.
		if (interstitialAd.a()) {
			interstitialAd.c();
		} else {
			// Same mapping as the listener's chain: selectedOption n becomes the smsItem extra
			// String n, for n from 1 to 20.
			try {
				if (selectedOption == 1) {
					Intent i = new Intent(getApplicationContext(), PlayActivity.class);
					i.putExtra("smsItem", "1");
					startActivity(i);
				}
				if (selectedOption == 2) {
					Intent i = new Intent(getApplicationContext(), PlayActivity.class);
					i.putExtra("smsItem", "2");
					startActivity(i);
				}
				if (selectedOption == 3) {
					Intent i = new Intent(getApplicationContext(), PlayActivity.class);
					i.putExtra("smsItem", "3");
					startActivity(i);
				}
				if (selectedOption == 4) {
					Intent i = new Intent(getApplicationContext(), PlayActivity.class);
					i.putExtra("smsItem", "4");
					startActivity(i);
				}
				if (selectedOption == 5) {
					Intent i = new Intent(getApplicationContext(), PlayActivity.class);
					i.putExtra("smsItem", "5");
					startActivity(i);
				}
				if (selectedOption == 6) {
					Intent i = new Intent(getApplicationContext(), PlayActivity.class);
					i.putExtra("smsItem", "6");
					startActivity(i);
				}
				if (selectedOption == 7) {
					Intent i = new Intent(getApplicationContext(), PlayActivity.class);
					i.putExtra("smsItem", "7");
					startActivity(i);
				}
				if (selectedOption == 8) {
					Intent i = new Intent(getApplicationContext(), PlayActivity.class);
					i.putExtra("smsItem", "8");
					startActivity(i);
				}
				if (selectedOption == 9) {
					Intent i = new Intent(getApplicationContext(), PlayActivity.class);
					i.putExtra("smsItem", "9");
					startActivity(i);
				}
				if (selectedOption == 10) {
					Intent i = new Intent(getApplicationContext(), PlayActivity.class);
					i.putExtra("smsItem", "10");
					startActivity(i);
				}
				if (selectedOption == 11) {
					Intent i = new Intent(getApplicationContext(), PlayActivity.class);
					i.putExtra("smsItem", "11");
					startActivity(i);
				}
				if (selectedOption == 12) {
					Intent i = new Intent(getApplicationContext(), PlayActivity.class);
					i.putExtra("smsItem", "12");
					startActivity(i);
				}
				if (selectedOption == 13) {
					Intent i = new Intent(getApplicationContext(), PlayActivity.class);
					i.putExtra("smsItem", "13");
					startActivity(i);
				}
				if (selectedOption == 14) {
					Intent i = new Intent(getApplicationContext(), PlayActivity.class);
					i.putExtra("smsItem", "14");
					startActivity(i);
				}
				if (selectedOption == 15) {
					Intent i = new Intent(getApplicationContext(), PlayActivity.class);
					i.putExtra("smsItem", "15");
					startActivity(i);
				}
				if (selectedOption == 16) {
					Intent i = new Intent(getApplicationContext(), PlayActivity.class);
					i.putExtra("smsItem", "16");
					startActivity(i);
				}
				if (selectedOption == 17) {
					Intent i = new Intent(getApplicationContext(), PlayActivity.class);
					i.putExtra("smsItem", "17");
					startActivity(i);
				}
				if (selectedOption == 18) {
					Intent i = new Intent(getApplicationContext(), PlayActivity.class);
					i.putExtra("smsItem", "18");
					startActivity(i);
				}
				if (selectedOption == 19) {
					Intent i = new Intent(getApplicationContext(), PlayActivity.class);
					i.putExtra("smsItem", "19");
					startActivity(i);
				}
				if (selectedOption == 20) {
					Intent i = new Intent(getApplicationContext(), PlayActivity.class);
					i.putExtra("smsItem", "20");
					startActivity(i);
				}
			} catch (Exception e) {}
		}
	}

	/**
	 * Only when interstitialAd.b() returns false does this build a fresh ad, replacing the static
	 * field and dropping the previous listener, and request a load; otherwise the current ad is
	 * kept untouched.
	 */
	private void loadInterstitialAd() {
		try {
			// Any exception here, including one thrown from the builder chain or loadAd, is
			// swallowed, so a click never crashes because of ad loading.
			if (!interstitialAd.b()) {
				interstitialAd = createInterstitialAd();
				AdRequest adRequest = new AdRequest.Builder()
					.c("android_studio:ad_template").a();
				interstitialAd.loadAd(adRequest);
			}
		} catch (Exception e) {}
	}

	/**
	 * Wires the whole screen in three stages: dialog, ad and buttons in one try block, the rate
	 * and more views in a second, then the banner outside any try.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		g().a(true);
		g().a(R.mipmap.ic_launcher);
		// If any step in this block throws, for example a missing view id, the remaining buttons
		// stay unwired, but the later stages still run.
		try {
			subscribeTopic();
			// The dialog must exist before the interstitial is created, since the listener
			// callbacks dereference loadingDialog.
			loadingDialog = new LoadingDialog(this, R.drawable.loading);
			loadingDialog.setCancelable(false);

			// No load starts here; the first loadInterstitialAd call comes from the first click.
			interstitialAd = createInterstitialAd();
			// An extras entry keyed "link" is opened as a view intent and the activity finishes;
			// finish() does not return from onCreate, so the rest of setup still runs. A failed
			// start is swallowed and the activity stays open.
			if (getIntent().getExtras() != null) {
				for (String key : getIntent().getExtras().keySet()) {
					if (key.equals("link")) {
						String value = getIntent().getExtras().getString(key);
						try {
							startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(value)));
							finish();
						} catch (Exception e) {}
					}
				}
			}

			// Every first click also starts loading the next interstitial; the counter wraps after two clicks
			optionButton1 = findViewById(R.id.button1);
			// Every button listener follows the same pattern and differs only in the number stored
			// in selectedOption.
			optionButton1.setOnClickListener(new Button.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Example: tap button 3, then button 5. The first tap sets clickCount to
						// 1, so showAdOrOpenPlay runs for option 3 and a load is requested. The
						// second tap sets it to 2, so showAdOrOpenPlay runs for option 5 and the
						// counter returns to 0.
						selectedOption = 1;
						clickCount++;
						if (clickCount == 1) {
							showAdOrOpenPlay();
							loadInterstitialAd();
						}
						// The second click in each pair requests no load, so loads are attempted
						// on alternate clicks only.
						if (clickCount == 2) {
							showAdOrOpenPlay();
							clickCount = 0;
						}
					}
				});

			optionButton2 = findViewById(R.id.button2);
			// Option 2 follows the same flow as option 1.
			optionButton2.setOnClickListener(new Button.OnClickListener() {
					@Override
					public void onClick(View v) {
						selectedOption = 2;
						clickCount++;
						if (clickCount == 1) {
							showAdOrOpenPlay();
							loadInterstitialAd();
						}
						if (clickCount == 2) {
							showAdOrOpenPlay();
							clickCount = 0;
						}
					}
				});

			optionButton3 = findViewById(R.id.button3);
			optionButton3.setOnClickListener(new Button.OnClickListener() {
					@Override
					public void onClick(View v) {
						selectedOption = 3;
						clickCount++;
						if (clickCount == 1) {
							showAdOrOpenPlay();
							loadInterstitialAd();
						}
						if (clickCount == 2) {
							showAdOrOpenPlay();
							clickCount = 0;
						}
					}
				});

			optionButton4 = findViewById(R.id.button4);
			optionButton4.setOnClickListener(new Button.OnClickListener() {
					@Override
					public void onClick(View v) {
						selectedOption = 4;
						clickCount++;
						if (clickCount == 1) {
							showAdOrOpenPlay();
							loadInterstitialAd();
						}
						if (clickCount == 2) {
							showAdOrOpenPlay();
							clickCount = 0;
						}
					}
				});

			optionButton5 = findViewById(R.id.button5);
			optionButton5.setOnClickListener(new Button.OnClickListener() {
					@Override
					public void onClick(View v) {
						selectedOption = 5;
						clickCount++;
						if (clickCount == 1) {
							showAdOrOpenPlay();
							loadInterstitialAd();
						}
						if (clickCount == 2) {
							showAdOrOpenPlay();
							clickCount = 0;
						}
					}
				});

			optionButton6 = findViewById(R.id.button6);
			optionButton6.setOnClickListener(new Button.OnClickListener() {
					@Override
					public void onClick(View v) {
						selectedOption = 6;
						clickCount++;
						if (clickCount == 1) {
							showAdOrOpenPlay();
							loadInterstitialAd();
						}
						if (clickCount == 2) {
							showAdOrOpenPlay();
							clickCount = 0;
						}
					}
				});

			optionButton7 = findViewById(R.id.button7);
			optionButton7.setOnClickListener(new Button.OnClickListener() {
					@Override
					public void onClick(View v) {
						selectedOption = 7;
						clickCount++;
						if (clickCount == 1) {
							showAdOrOpenPlay();
							loadInterstitialAd();
						}
						if (clickCount == 2) {
							showAdOrOpenPlay();
							clickCount = 0;
						}
					}
				});

			optionButton8 = findViewById(R.id.button8);
			optionButton8.setOnClickListener(new Button.OnClickListener() {
					@Override
					public void onClick(View v) {
						selectedOption = 8;
						clickCount++;
						if (clickCount == 1) {
							showAdOrOpenPlay();
							loadInterstitialAd();
						}
						if (clickCount == 2) {
							showAdOrOpenPlay();
							clickCount = 0;
						}
					}
				});

			optionButton9 = findViewById(R.id.button9);
			optionButton9.setOnClickListener(new Button.OnClickListener() {
					@Override
					public void onClick(View v) {
						selectedOption = 9;
						clickCount++;
						if (clickCount == 1) {
							showAdOrOpenPlay();
							loadInterstitialAd();
						}
						if (clickCount == 2) {
							showAdOrOpenPlay();
							clickCount = 0;
						}
					}
				});

			optionButton10 = findViewById(R.id.button10);
			optionButton10.setOnClickListener(new Button.OnClickListener() {
					@Override
					public void onClick(View v) {
						selectedOption = 10;
						clickCount++;
						if (clickCount == 1) {
							showAdOrOpenPlay();
							loadInterstitialAd();
						}
						if (clickCount == 2) {
							showAdOrOpenPlay();
							clickCount = 0;
						}
					}
				});

			optionButton11 = findViewById(R.id.button11);
			optionButton11.setOnClickListener(new Button.OnClickListener() {
					@Override
					public void onClick(View v) {
						selectedOption = 11;
						clickCount++;
						if (clickCount == 1) {
							showAdOrOpenPlay();
							loadInterstitialAd();
						}
						if (clickCount == 2) {
							showAdOrOpenPlay();
							clickCount = 0;
						}
					}
				});

			optionButton12 = findViewById(R.id.button12);
			optionButton12.setOnClickListener(new Button.OnClickListener() {
					@Override
					public void onClick(View v) {
						selectedOption = 12;
						clickCount++;
						if (clickCount == 1) {
							showAdOrOpenPlay();
							loadInterstitialAd();
						}
						if (clickCount == 2) {
							showAdOrOpenPlay();
							clickCount = 0;
						}
					}
				});

			optionButton13 = findViewById(R.id.button13);
			optionButton13.setOnClickListener(new Button.OnClickListener() {
					@Override
					public void onClick(View v) {
						selectedOption = 13;
						clickCount++;
						if (clickCount == 1) {
							showAdOrOpenPlay();
							loadInterstitialAd();
						}
						if (clickCount == 2) {
							showAdOrOpenPlay();
							clickCount = 0;
						}
					}
				});

			optionButton14 = findViewById(R.id.button14);
			optionButton14.setOnClickListener(new Button.OnClickListener() {
					@Override
					public void onClick(View v) {
						selectedOption = 14;
						clickCount++;
						if (clickCount == 1) {
							showAdOrOpenPlay();
							loadInterstitialAd();
						}
						if (clickCount == 2) {
							showAdOrOpenPlay();
							clickCount = 0;
						}
					}
				});

			optionButton15 = findViewById(R.id.button15);
			optionButton15.setOnClickListener(new Button.OnClickListener() {
					@Override
					public void onClick(View v) {
						selectedOption = 15;
						clickCount++;
						if (clickCount == 1) {
							showAdOrOpenPlay();
							loadInterstitialAd();
						}
						if (clickCount == 2) {
							showAdOrOpenPlay();
							clickCount = 0;
						}
					}
				});

			optionButton16 = findViewById(R.id.button16);
			optionButton16.setOnClickListener(new Button.OnClickListener() {
					@Override
					public void onClick(View v) {
						selectedOption = 16;
						clickCount++;
						if (clickCount == 1) {
							showAdOrOpenPlay();
							loadInterstitialAd();
						}
						if (clickCount == 2) {
							showAdOrOpenPlay();
							clickCount = 0;
						}
					}
				});

			optionButton17 = findViewById(R.id.button17);
			optionButton17.setOnClickListener(new Button.OnClickListener() {
					@Override
					public void onClick(View v) {
						selectedOption = 17;
						clickCount++;
						if (clickCount == 1) {
							showAdOrOpenPlay();
							loadInterstitialAd();
						}
						if (clickCount == 2) {
							showAdOrOpenPlay();
							clickCount = 0;
						}
					}
				});

			optionButton18 = findViewById(R.id.button18);
			optionButton18.setOnClickListener(new Button.OnClickListener() {
					@Override
					public void onClick(View v) {
						selectedOption = 18;
						clickCount++;
						if (clickCount == 1) {
							showAdOrOpenPlay();
							loadInterstitialAd();
						}
						if (clickCount == 2) {
							showAdOrOpenPlay();
							clickCount = 0;
						}
					}
				});

			optionButton19 = findViewById(R.id.button19);
			optionButton19.setOnClickListener(new Button.OnClickListener() {
					@Override
					public void onClick(View v) {
						selectedOption = 19;
						clickCount++;
						if (clickCount == 1) {
							showAdOrOpenPlay();
							loadInterstitialAd();
						}
						if (clickCount == 2) {
							showAdOrOpenPlay();
							clickCount = 0;
						}
					}
				});

			// Button 20 is the highest option; adding a button needs a matching branch in both
			// launch chains, or its clicks start nothing.
			optionButton20 = findViewById(R.id.button20);
			optionButton20.setOnClickListener(new Button.OnClickListener() {
					@Override
					public void onClick(View v) {
						selectedOption = 20;
						clickCount++;
						if (clickCount == 1) {
							showAdOrOpenPlay();
							loadInterstitialAd();
						}
						if (clickCount == 2) {
							showAdOrOpenPlay();
							clickCount = 0;
						}
					}
				});
		} catch (Exception e) {}
		// A separate try keeps the rate and more views working even when the button block failed
		// part way.
		try {
			// R.id.rate and R.id.more serve both as view ids here and as menu item ids in
			// onOptionsItemSelected, so both entry points reach the same helpers.
			findViewById(R.id.rate).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						openStorePage();
					}
				});
			findViewById(R.id.more).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						openPublisherPage();
					}
				});
		} catch (Exception e) {}
		// This banner request is not wrapped in a try, so an exception here leaves onCreate
		// instead of being swallowed like the blocks above.
		AdView adView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().c("android_studio:ad_template").a();
		adView.loadAd(adRequest);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true lets the inflated menu_main be displayed.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The three known ids are consumed with true; any other item falls through to the
		// superclass.
		int id = item.getItemId();
		try {
			if (id == R.id.share) {
				shareApp();
				return true;
			}
			if (id == R.id.rate) {
				openStorePage();
				return true;
			}
			if (id == R.id.more) {
				openPublisherPage();
				return true;
			}
		} catch (Exception e) {}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * A non-static inner class, so each dialog keeps a reference to its activity; it uses the
	 * TransparentProgress style and cannot be cancelled by the user.
	 */
	class LoadingDialog extends Dialog {
		public LoadingDialog(Context context, int id) {
			super(context, R.style.TransparentProgress);
			try {
				// Centers the window horizontally by editing the current window attributes and
				// writing them back.
				WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
				layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
				getWindow().setAttributes(layoutParams);
				setTitle(null);
				setCancelable(false);
				setOnCancelListener(null);
				setContentView(R.layout.custom_loading);
				// If any step above throws, loadingImage stays null, and show() then still
				// displays the dialog while its animation attempt falls into the catch.
				loadingImage = findViewById(R.id.load);
			} catch (Exception e) {}

		}

		/**
		 * Set only in the constructor and animated on each show().
		 */
		private ImageView loadingImage;
		@Override
		public void show() {
			// The dialog is shown before the animation is attached, so a failure in the animation
			// code cannot stop it from appearing.
			super.show();
			try {
				// The pivot is 0.5, 0.5 relative to the image, so it spins about its own center,
				// making one full 0 to 360 degree turn every 1000 ms at constant speed and
				// repeating without end.
				RotateAnimation anim = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, .5f, 
								Animation.RELATIVE_TO_SELF, .5f);
				anim.setInterpolator(new LinearInterpolator());
				anim.setRepeatCount(Animation.INFINITE);
				anim.setDuration(1000);
				loadingImage.setAnimation(anim);
				loadingImage.startAnimation(anim);
			} catch (Exception e) {}
		}
	}
	/**
	 * References to the twenty buttons, assigned and given listeners in onCreate in the same order
	 * as their option numbers.
	 */
	Button optionButton1;
	Button optionButton2;
	Button optionButton3;
	Button optionButton4;
	Button optionButton5;
	Button optionButton6;
	Button optionButton7;
	Button optionButton8;
	Button optionButton9;
	Button optionButton10;
	Button optionButton11;
	Button optionButton12;
	Button optionButton13;
	Button optionButton14;
	Button optionButton15;
	Button optionButton16;
	Button optionButton17;
	Button optionButton18;
	Button optionButton19;
	Button optionButton20;
}
