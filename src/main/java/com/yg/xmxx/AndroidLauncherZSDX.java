/*
 * Hosts the libGDX game in a FrameLayout with a hidden single-line EditText laid over it, and
 * gives game code static entry points for Android work. Most of them hand that work to the UI
 * thread with runOnUiThread, because the game calls them from its own thread. Payments go through
 * pay: the SmsBilling listener either posts the reward Runnable back to the game thread through
 * Gdx.app.postRunnable, or shows a failure toast. The statics instance and cdkeyInput are set in
 * onCreate, so every static method needs onCreate to have run first.
 */
package com.yg.xmxx;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.yg.xmxx.game.Menu;
import com.yg.xmxx.game.PopStar;

import smsbilling.SmsBilling;

/**
 * 启动界面: the Android activity that runs the game, with the redeem-code input laid over it.
 * Android work runs on the UI thread, game work on the game thread through postRunnable.
 */
public class AndroidLauncherZSDX extends AndroidApplication {

	/**
	 * Set in onCreate; every static method reaches the activity through it.
	 */
	private static AndroidLauncherZSDX instance;
	/**
	 * Replaced on each onCreate; the game reads the typed redeem code through its getText.
	 */
	public static CdkeyInput cdkeyInput;

	private FrameLayout layout;

	public static AndroidLauncherZSDX getInstance() {
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		layout = new FrameLayout(this);
		// A FrameLayout stacks its children in the order they are added, so the EditText added
		// after the game view draws on top of it.
		layout.addView(initializeForView(new Game(), new AndroidApplicationConfiguration()));
		EditText editText = new EditText(this);
		editText.setSingleLine();
		// Stays GONE, taking no room and no touches, until showCdkeyInput sizes it and shows it.
		editText.setVisibility(View.GONE);
		layout.addView(editText);
		cdkeyInput = new CdkeyInput(editText);
		setContentView(layout);
	}

	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		// This is the only item, and onOptionsItemSelected ignores which item it gets, so any
		// selection opens the redeem dialog.
		menu.add("兑换码");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The Game.screen check and addActor touch stage state that belongs to the game thread, so
		// they are posted there instead of running on the UI thread.
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				// 只在菜单界面打开兑换码
				if (Game.screen.getScreen() == Menu.screen) {
					Menu.screen.addActor(Menu.cdkey);
				}
			}
		});
		return true;
	}

	/** Shows the input over the redeem-code dialog's text box (100,410 280x52 of 480x854). */
	public static void showCdkeyInput() {
		instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Scale factors from the 480x854 virtual screen to the real layout; for example,
				// on a 720x1280 layout w is 1.5 and h is about 1.499, giving a 420x77 box at left
				// 150 and top 587.
				float w = instance.layout.getWidth() / 480f, h = instance.layout.getHeight() / 854f;
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (280 * w), (int) (52 * h));
				params.leftMargin = (int) (100 * w);
				// The dialog box spans y 410 to 462 in y-up game coordinates, while Android
				// margins count from the top, so the top edge sits 854 - 462 = 392 virtual pixels
				// down.
				params.topMargin = (int) ((854 - 462) * h);
				cdkeyInput.editText.setLayoutParams(params);
				// Cleared on every opening, so text typed last time never carries over.
				cdkeyInput.editText.setText("");
				cdkeyInput.editText.setVisibility(View.VISIBLE);
			}
		});
	}

	public static void fadeCdkeyInput() {
		instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				cdkeyInput.editText.setVisibility(View.GONE);
			}
		});
	}

	public static void showToast(final String text) {
		instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(instance, text, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/** 退出确认 */
	public static void showDialog() {
		instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// A null listener on the negative button still dismisses the dialog, leaving the
				// game as it was.
				new AlertDialog.Builder(instance).setMessage("确定退出游戏吗？")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								instance.finish();
							}
						}).setNegativeButton("取消", null).show();
			}
		});
	}

	/** 菜单里购买钻石 */
	public static void Billing(final int amount, final String payCode) {
		// The reward runs only on a successful payment, and then on the game thread.
		instance.pay(payCode, new Runnable() {
			@Override
			public void run() {
				Menu.shop.obtainDiamond(amount);
				// Besides the diamonds, this pay code also hides the present entry in both the
				// settings and the menu buttons.
				if (payCode.equals("5175840")) {
					// 新手礼包只能买一次
					Game.setting.fadePresent();
					Menu.button.fadePresent();
				}
			}
		});
	}

	/** 游戏里的礼包 */
	public static void PopStarYouhunBilling(final int amount, String payCode) {
		instance.pay(payCode, new Runnable() {
			@Override
			public void run() {
				PopStar.prop.obtainDiamond(amount);
			}
		});
	}

	/** 商店的第index行 */
	public void order(int index) {
		// Unlike pay, this calls SmsBilling directly on the caller's thread.
		SmsBilling.order(index);
	}

	/**
	 * SmsBilling.pay is started on the UI thread with this activity. The listener then either
	 * posts obtain to the game thread or shows the failure toast.
	 */
	private void pay(final String payCode, final Runnable obtain) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SmsBilling.pay(AndroidLauncherZSDX.this, payCode, new SmsBilling.Listener() {
					@Override
					public void onResult(String code, boolean paid) {
						if (paid) {
							Gdx.app.postRunnable(obtain);
						} else {
							showToast("购买失败");
						}
					}
				});
			}
		});
	}

	/** The redeem-code input; getText() gives the typed text as a String. */
	public static class CdkeyInput {
		/**
		 * The overlay view that onCreate creates; the launcher's static methods show it, hide it
		 * and place it.
		 */
		private final EditText editText;

		CdkeyInput(EditText editText) {
			this.editText = editText;
		}

		public String getText() {
			return editText.getText().toString();
		}
	}
}
