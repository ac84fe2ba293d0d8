package smsbilling;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * STAND-IN for the carrier's SMS billing SDK, which cannot be had here. It sends no SMS and takes
 * no money: it keeps each request it is handed and answers every purchase unpaid. Only a test's
 * own call to setPaid(true) makes it answer paid.
 */
public final class SmsBilling {

	/** Told whether the purchase was paid. */
	public interface Listener {
		void onResult(String payCode, boolean paid);
	}

	private static boolean paid = false;
	private static final List<String> requests = new ArrayList<String>();

	private SmsBilling() {
	}

	/** For tests only. */
	public static void setPaid(boolean answer) {
		paid = answer;
	}

	/** The requests so far, as "order n" and "pay code". */
	public static List<String> requests() {
		return requests;
	}

	/** The shop row (1-5) that the coming or current purchase is for. */
	public static void order(int index) {
		requests.add("order " + index);
	}

	public static void pay(Context context, String payCode, Listener listener) {
		requests.add("pay " + payCode);
		listener.onResult(payCode, paid);
	}
}
