// Stand-in for the local broadcast manager under the obfuscated name the splash screen reaches into:
// a (receiver -> its records), b (action -> its records), record class b_2, and the static a(Context).
package android.support.v4.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.HashMap;

public final class c {
	private static c instance;
	public final HashMap<BroadcastReceiver, ArrayList<b_2>> a = new HashMap<>();
	public final HashMap<String, ArrayList<b_2>> b = new HashMap<>();

	public static synchronized c a(Context context) {
		if (instance == null) instance = new c();
		return instance;
	}

	public static final class b_2 {
		public IntentFilter a;
		public BroadcastReceiver b;
		public boolean c;
	}
}
