package dormenix.androidclient;

import android.app.Activity;
import android.content.Intent;

import com.pelleren.vtcid.lib.IVTCid;
import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.partner.VTCidPartner;
import com.pelleren.vtcid.lib.payment.PaymentSDK;
import com.privoza.jni.GameActivity;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.AccountServer;

/**
 * Starts the game as a user would, with Robolectric as the device and the account server stand-in
 * as the network, then plays the given steps, printing each screen:
 *
 * mvn -q test -Dtest=Launcher [-Dfree=MB] [-Dotp=ACCOUNT] [-DloginType=N] [-DpaymentType=TYPES]
 * [-Dsteps="step;step;..."]
 *
 * -Dotp=ACCOUNT: the server asks that account for an OTP at each login. -DloginType=N: the login
 * type the game info gives (1, the default: the SDK's own login screen; any other: its web page).
 * -DpaymentType=TYPES: the payment types the game info gives (1;3;4;5;6;8 by default; 7: the wap
 * payment page).
 * A step is one of: call:NAME(args) (the engine's call on GameActivity, static or on the game's
 * activity, e.g. call:doLogin(), call:goPay(20000,1), call:getAuthCode(), call:getGenId(1); or on
 * another class the engine calls, e.g. call:com.util.game.VoiceRecordUtil.startRecord(),
 * call:com.privoza.jni.JniUtil.initFile()), start:CLASS (the system starts that activity, e.g.
 * the second cocos entry com.fenvovio.hx_client.hx_client),
 * type:FIELD=TEXT (FIELD: the start of the field's hint, or #n for the n-th field; TEXT $otp is
 * the last OTP the server sent), click:LABEL, back,
 * sdk:NAME(args) (the SDK's public call the game makes on the activity shown: a method of VTCid or
 * VTCidPartner, given the activity and the game's callback where it takes them, e.g.
 * sdk:payment(), sdk:queryAccountBalance(), sdk:loginFacebook(); sdk:paymentMenu() opens
 * PaymentSDK's menu), web:NAME=TEXT&NAME=TEXT (sends the form of the web page shown),
 * sms:MOBILE (the user texts "EB MXT" from that phone; the server's answer, an OTP, is printed).
 * What the SDK tells the game is printed as [game] lines.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void start() throws Exception {
		// Free space in MB that the device reports. The default of 1024 lets the start chain reach
		// the game without a dialog.
		Host.prepareDevice(Integer.getInteger("free", 1024));
		if (System.getProperty("otp") != null) {
			AccountServer.account(System.getProperty("otp")).checkOtp = true;
		}
		AccountServer.loginType = Integer.getInteger("loginType", AccountServer.loginType);
		AccountServer.paymentType = System.getProperty("paymentType", AccountServer.paymentType);
		Activity game = Host.startGame();
		// Anything but GameActivity means the storage check did not hand on, so no step can run.
		if (!(game instanceof GameActivity)) {
			System.out.println("(the storage check stopped here)");
			return;
		}
		String steps = System.getProperty("steps", "");
		// Counts the game log lines already printed, so each step shows only the lines that came
		// after it.
		int told = 0;
		// With no steps, the split still yields one empty step. It matches nothing but still
		// prints the log so far.
		for (String step : steps.split(";")) {
			step = step.trim();
			System.out.println("-> " + step);
			if (step.startsWith("call:")) {
				call(step.substring(5));
			} else if (step.startsWith("type:")) {
				// Limit 2 keeps any '=' inside TEXT. A step without '=' fails here with an index
				// error.
				String[] field = step.substring(5).split("=", 2);
				Host.type(field[0], field[1].equals("$otp") ? AccountServer.lastOtp(null) : field[1]);
			} else if (step.startsWith("click:")) {
				Host.click(step.substring(6));
			} else if (step.equals("back")) {
				Host.back();
			} else if (step.startsWith("sdk:")) {
				sdk(step.substring(4), (IVTCid) ((GameActivity) game).thirdPlat);
			} else if (step.startsWith("web:")) {
				Host.submit(step.substring(4));
			} else if (step.startsWith("start:")) {
				// The class name is taken in the game's package, as the system would start it.
				Host.start(new Intent().setClassName(game, step.substring(6)));
			} else if (step.startsWith("sms:")) {
				System.out.println("   [sms] " + AccountServer.smsOtp(step.substring(4)));
			}
			List<String> log = Host.gameLog();
			for (; told < log.size(); told++) {
				System.out.println("   [game] " + log.get(told));
			}
		}
	}

	/**
	 * The SDK's public call as the game makes it, on the activity shown, with the game's platform
	 * class as the callback; an Intent it returns is started.
	 */
	private static void sdk(String call, IVTCid callback) throws Exception {
		String name = call.substring(0, call.indexOf('('));
		String body = call.substring(call.indexOf('(') + 1, call.lastIndexOf(')')).trim();
		// Limit -1 keeps empty arguments: "a," gives two, the second empty.
		String[] args = body.isEmpty() ? new String[0] : body.split(",", -1);
		Activity activity = Host.current();
		Object result = null;
		// paymentMenu is not a method here. Setting found first makes the loop skip every method.
		boolean found = name.equals("paymentMenu");
		if (found) {
			new PaymentSDK(activity).init();
		}
		// VTCid's methods come before VTCidPartner's. Once one overload runs, found skips all
		// later ones.
		for (Method method : concat(VTCid.class.getMethods(), VTCidPartner.class.getMethods())) {
			if (found || !method.getName().equals(name)) {
				continue;
			}
			Class<?>[] types = method.getParameterTypes();
			Object[] values = new Object[types.length];
			int given = 0;
			for (int i = 0; i < types.length; i++) {
				// Activity and IVTCid parameters come from the screen shown and the game, so they
				// take no text argument.
				if (types[i] == Activity.class) {
					values[i] = activity;
				} else if (types[i] == IVTCid.class) {
					values[i] = callback;
				} else if (given < args.length) {
					String arg = args[given++].trim();
					// Only int, long and boolean are parsed; any other type gets the trimmed text.
					values[i] = types[i] == int.class ? Integer.valueOf(arg) : types[i] == long.class ? Long.valueOf(arg)
							: types[i] == boolean.class ? Boolean.valueOf(arg) : arg;
				} else {
					// -1 can never equal args.length, so an overload needing more arguments than
					// given is skipped.
					given = -1;
					break;
				}
			}
			// Also rejects overloads that would leave given arguments unused.
			if (given == args.length) {
				// Instance methods run on VTCid.getInstance().
				result = method.invoke(Modifier.isStatic(method.getModifiers()) ? null : VTCid.getInstance(), values);
				found = true;
			}
		}
		if (!found) {
			throw new IllegalArgumentException("no SDK call " + call);
		}
		// Started before settle, so the screen shown afterwards is the one the Intent opens.
		if (result instanceof Intent) {
			activity.startActivity((Intent) result);
		}
		Host.settle();
		// An Intent is shown as the screen instead, and a null result prints nothing.
		if (result != null && !(result instanceof Intent)) {
			System.out.println("   " + name + " = " + describe(result));
		}
		Host.show(Host.current());
	}

	/** A result of the SDK's own types as its getters read it, any other as its text. */
	private static String describe(Object result) throws Exception {
		// Only the SDK's own classes are read through getters.
		if (!result.getClass().getName().startsWith("com.pelleren")) {
			return String.valueOf(result);
		}
		StringBuilder out = new StringBuilder();
		// Declared methods only, so inherited getters are left out, and reflection gives them in
		// no fixed order.
		for (Method getter : result.getClass().getDeclaredMethods()) {
			if (getter.getName().startsWith("get") && getter.getParameterCount() == 0 && Modifier.isPublic(getter.getModifiers())) {
				// A getter getBalance prints as "Balance=" and its value.
				out.append(out.length() > 0 ? ", " : "").append(getter.getName().substring(3)).append('=').append(getter.invoke(result));
			}
		}
		return "{" + out + "}";
	}

	private static Method[] concat(Method[] a, Method[] b) {
		Method[] all = java.util.Arrays.copyOf(a, a.length + b.length);
		System.arraycopy(b, 0, all, a.length, b.length);
		return all;
	}

	/** The engine's call: on GameActivity, or on another class the engine calls (CLASS.NAME), static or on its instance. */
	private static void call(String call) throws Exception {
		String name = call.substring(0, call.indexOf('('));
		Class<?> type = GameActivity.class;
		// Calls without a class go to the game activity the engine knows.
		Object target = GameActivity.getContext();
		if (name.contains(".")) {
			// com.util.game.VoiceRecordUtil.startRecord splits into the class
			// com.util.game.VoiceRecordUtil and the method startRecord.
			type = Class.forName(name.substring(0, name.lastIndexOf('.')));
			name = name.substring(name.lastIndexOf('.') + 1);
			target = null;
			// A public field named instance gives the target for instance methods. Without one,
			// target stays null and only static methods can run.
			for (java.lang.reflect.Field field : type.getFields()) {
				target = field.getName().equals("instance") ? field.get(null) : target;
			}
		}
		String body = call.substring(call.indexOf('(') + 1, call.lastIndexOf(')')).trim();
		// Without -1, trailing empty arguments are dropped, unlike in sdk().
		String[] args = body.isEmpty() ? new String[0] : body.split(",");
		for (Method method : type.getMethods()) {
			// The first method with this name and argument count is taken. Only int parameters are
			// parsed; the others get the text.
			if (method.getName().equals(name) && method.getParameterCount() == args.length) {
				Object[] values = new Object[args.length];
				Class<?>[] types = method.getParameterTypes();
				for (int i = 0; i < args.length; i++) {
					values[i] = types[i] == int.class ? Integer.parseInt(args[i].trim()) : args[i].trim();
				}
				if (args.length == 1 && types[0] == int.class && !args[0].trim().matches("-?\\d+")) {
					continue;
				}
				Object result = method.invoke(Modifier.isStatic(method.getModifiers()) ? null : target, values);
				Host.settle();
				// A returned value is printed instead of the screen.
				if (method.getReturnType() != void.class) {
					System.out.println("   " + name + " = " + result);
				} else {
					Host.show(Host.current());
				}
				return;
			}
		}
		throw new IllegalArgumentException("no engine call " + call);
	}
}
