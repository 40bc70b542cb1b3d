/*
 * Stand-in for the account/publish server the SDK talks to: one loopback port for Connect's line
 * protocol (one JSON request line, one reply line, close) answering the account server's "command"
 * requests and the publish server's "servicename" requests, and ConnectServer's TLS requests when
 * a connection starts with a TLS handshake; the fixed bet port 42358 (SetBetAsync); and an HTTP
 * server for App360's version and session calls, the web login page and the wap payment page.
 * It also stands in for Google's sign-in service and the SDK's server config: the host routes
 * www.googleapis.com and config.gameportal.example to the line port as an HTTP proxy, and a CONNECT
 * there ends in the stand-in's own TLS and its userinfo or servers.txt answer.
 * Accounts live in memory and each answer is worked out from the request. As a billing service it
 * never takes money: every charge and transfer is refused and nothing is ever credited.
 */
package standin;

import com.pelleren.vtcid.lib.VTCid;
import com.pelleren.vtcid.lib.openid.FacebookRequests;
import com.pelleren.vtcid.lib.util.HashUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import vn.belretro.app360.sdk.scopedid.App360Service;

public class AccountServer {
	public static final int BET_PORT = 42358;
	private static final String HOST = "127.0.0.1";
	private static final String KEYSTORE = "stubs/test/standin/standin.p12";
	private static final char[] KEYSTORE_PASSWORD = "standin".toCharArray();
	private static final List<String> PROXIED = Arrays.asList("www.googleapis.com", "config.gameportal.example");

	/** An account as the server keeps it; tests may change its fields. */
	public static class Account {
		public final int id;
		public final String name;
		/** MD5 of the password, as the SDK sends it. */
		public String md5;
		public String email = "";
		public String mobile = "";
		public boolean locked;
		/** Login asks for an OTP. */
		public boolean checkOtp;
		public int vcoin;
		public int game;
		/** The access token the last login gave. */
		public String token = "";
		String otp;
		String newMobile;
		String partnerKey;
		String payAccount;
		int payAccountId;

		Account(int id, String name, String md5) {
			this.id = id;
			this.name = name;
			this.md5 = md5;
		}
	}

	// Game info (GetGameInfo); a null loginLink is the stand-in's own login page.
	public static String fbId;
	public static String keyGA;
	public static String linkDownload;
	public static int version;
	public static int loginType;
	public static String paymentType;
	public static String loginLink;
	public static String conversionKey;
	public static String trackingId;
	public static String channelKey;
	public static String serviceId;
	/** The newest App360 SDK version the session server names. */
	public static String sdkVersion;
	/** Balance any VTCPay wallet shows: the wallet's own money, never taken. */
	public static double payBalance;

	private static final Map<String, Account> accounts = new LinkedHashMap<>();
	private static final Map<String, String> lastOtps = new HashMap<>();
	private static final Map<String, String> codes = new HashMap<>();
	private static final Map<String, String> sessions = new HashMap<>();
	private static final Map<String, Integer> payAccounts = new HashMap<>();
	private static final SecureRandom random = new SecureRandom();
	private static int nextId;

	private static ServerSocket lineServer;
	private static ServerSocket betServer;
	private static HttpServer http;
	private static ExecutorService pool;
	private static SSLContext serverTls;

	static {
		reset();
	}

	/** Forgets every account, code and session and puts the game info back to its defaults. */
	public static synchronized void reset() {
		fbId = "100000000000001";
		keyGA = "UA-00000000-1";
		linkDownload = null;
		version = 1;
		loginType = 1;
		paymentType = "1;3;4;5;6;8";
		loginLink = null;
		conversionKey = "standin-conversion-key";
		trackingId = "100001";
		channelKey = "standin-app#standin-secret";
		serviceId = "9001";
		payBalance = 500000;
		sdkVersion = "v1.2.1";
		accounts.clear();
		lastOtps.clear();
		codes.clear();
		sessions.clear();
		payAccounts.clear();
		nextId = 100001;
		Account demo = addAccount("tester1", "matkhau1");
		demo.email = "tester1@example.com";
		demo.mobile = "0912345678";
	}

	/** Starts the listeners (once) and points the SDK's host settings at them. */
	public static synchronized void start() throws IOException {
		if (lineServer == null) {
			pool = Executors.newCachedThreadPool(r -> {
				Thread t = new Thread(r, "standin");
				t.setDaemon(true);
				return t;
			});
			betServer = listen(BET_PORT);
			lineServer = listen(0);
			http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
			http.createContext("/", AccountServer::web);
			http.setExecutor(pool);
			http.start();
			accept(lineServer, false);
			accept(betServer, true);
		}
		VTCid.DEFAULT_HOST = HOST;
		VTCid.DEFAULT_PORT = port();
		VTCid.PUBLISH_HOST_MODE = HOST;
		VTCid.PUBLISH_PORT_MODE = port();
		FacebookRequests.host = HOST;
		FacebookRequests.port = port();
		App360Service.Factory.endpoint = baseUrl();
		System.out.println("standin: server on " + HOST + ":" + port() + ", bets on " + BET_PORT + ", web on " + baseUrl());
	}

	/**
	 * The host's part: makes the JVM's default SSLContext trust the stand-in's certificate, and
	 * sends what goes to Google's sign-in service (www.googleapis.com) and to the SDK's server config
	 * (config.gameportal.example) through the stand-in as its HTTP proxy; everything else goes direct.
	 */
	public static void trustStandin() throws GeneralSecurityException, IOException {
		TrustManagerFactory tmf = TrustManagerFactory.getInstance("PKIX", "SunJSSE");
		tmf.init(keyStore());
		SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
		context.init(null, tmf.getTrustManagers(), null);
		SSLContext.setDefault(context);
		ProxySelector.setDefault(new ProxySelector() {
			@Override
			public List<Proxy> select(URI uri) {
				return Collections.singletonList(PROXIED.contains(String.valueOf(uri.getHost()).toLowerCase())
						? new Proxy(Proxy.Type.HTTP, new InetSocketAddress(HOST, port())) : Proxy.NO_PROXY);
			}

			@Override
			public void connectFailed(URI uri, SocketAddress address, IOException e) {
			}
		});
	}

	public static int port() {
		return lineServer.getLocalPort();
	}

	public static String baseUrl() {
		return "http://" + HOST + ":" + http.getAddress().getPort();
	}

	public static synchronized Account addAccount(String name, String password) {
		return create(name, HashUtil.md5(password));
	}

	public static synchronized Account account(String name) {
		return accounts.get(name);
	}

	/** The last OTP the server sent for the account (by SMS or e-mail; any account when null), or null. */
	public static synchronized String lastOtp(String name) {
		return lastOtps.get(name);
	}

	/**
	 * The SMS "EB MXT" the user sends from the account's registered phone (ResetPassword's step 1):
	 * the server sends back an OTP, returned here; null when no account has that phone.
	 */
	public static synchronized String smsOtp(String mobile) {
		Account a = find(mobile);
		return a == null || !a.mobile.equals(mobile) ? null : sendOtp(a, "SMS tới " + mobile);
	}

	private static KeyStore keyStore() throws GeneralSecurityException, IOException {
		KeyStore ks = KeyStore.getInstance("PKCS12", "SUN");
		try (InputStream in = new FileInputStream(new File(System.getProperty("basedir", System.getProperty("user.dir")), KEYSTORE))) {
			ks.load(in, KEYSTORE_PASSWORD);
		}
		return ks;
	}

	private static ServerSocket listen(int port) throws IOException {
		ServerSocket server = new ServerSocket();
		server.setReuseAddress(true);
		server.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
		return server;
	}

	private static void accept(ServerSocket server, boolean bet) {
		pool.execute(() -> {
			while (!server.isClosed()) {
				try {
					Socket socket = server.accept();
					pool.execute(() -> serve(socket, bet));
				} catch (Exception e) {
				}
			}
		});
	}

	private static void serve(Socket socket, boolean bet) {
		try {
			socket.setSoTimeout(60000);
			InputStream in = socket.getInputStream();
			int first = in.read();
			String tls = "";
			if (first == 0x16 && !bet) {
				socket = serverTls().getSocketFactory().createSocket(socket, new ByteArrayInputStream(new byte[] { 0x16 }), true);
				in = socket.getInputStream();
				first = in.read();
				tls = " (TLS)";
			}
			ByteArrayOutputStream line = new ByteArrayOutputStream();
			for (int b = first; b != -1 && b != '\n'; b = in.read()) {
				line.write(b);
			}
			String request = line.toString("UTF-8").trim();
			if (request.startsWith("CONNECT ") && !bet) {
				tunnel(socket, in, request);
				return;
			}
			String reply = bet ? bet(request) : answer(request);
			System.out.println("standin" + tls + ": " + cut(request) + " => " + cut(reply));
			OutputStream out = socket.getOutputStream();
			out.write((reply + "\n").getBytes("UTF-8"));
			out.flush();
		} catch (Exception e) {
			System.out.println("standin: " + e);
		} finally {
			try {
				socket.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * The proxy tunnel: TLS with the stand-in's certificate, then one GET. The server config's
	 * /config/servers.txt names the stand-in's line port as every API and meta server. Google's
	 * GET /oauth2/v2/userinfo?access_token=google-token-ACCOUNT (the token the Google stand-in
	 * gives) answers that account's id and e-mail; any other token is refused.
	 */
	private static void tunnel(Socket socket, InputStream in, String connect) throws IOException, GeneralSecurityException {
		while (readLine(in).length() > 0) {
		}
		socket.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes("UTF-8"));
		Socket tls = serverTls().getSocketFactory().createSocket(socket, new ByteArrayInputStream(new byte[0]), true);
		String get = readLine(tls.getInputStream());
		while (readLine(tls.getInputStream()).length() > 0) {
		}
		// A token of the form google-token-NAME is taken as NAME's with no check, and any other
		// token is refused; Google's userinfo service answers for the tokens it issued, whatever
		// their form.
		Matcher token = Pattern.compile("^GET /oauth2/v2/userinfo\\?access_token=google-token-(\\S+) ").matcher(get);
		String account = token.find() ? URLDecoder.decode(token.group(1), "UTF-8") : null;
		JSONArray servers = arr(obj("range", "1-100", "host", HOST, "port", String.valueOf(port())));
		boolean config = get.startsWith("GET /config/servers.txt ");
		// The id is "1" followed by the account name's hash, masked to 31 bits and zero-padded to
		// 20 digits, so one name always gets the same 21-character id; Google's ids do not follow
		// from the e-mail.
		String body = config ? json("api_server", servers, "meta_server", servers)
				: account == null ? json("error", obj("code", 401, "message", "Invalid Credentials"))
				: json("id", "1" + String.format("%020d", account.hashCode() & 0x7fffffffL), "email", account, "verified_email", true);
		byte[] bytes = body.getBytes("UTF-8");
		OutputStream out = tls.getOutputStream();
		out.write(((account == null && !config ? "HTTP/1.1 401 Unauthorized" : "HTTP/1.1 200 OK") + "\r\nContent-Type: application/json; charset=UTF-8"
				+ "\r\nContent-Length: " + bytes.length + "\r\nConnection: close\r\n\r\n").getBytes("UTF-8"));
		out.write(bytes);
		out.flush();
		System.out.println("standin (TLS): " + connect + ", " + get + " => " + body);
		tls.close();
	}

	private static String readLine(InputStream in) throws IOException {
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		for (int b = in.read(); b != -1 && b != '\n'; b = in.read()) {
			line.write(b);
		}
		return line.toString("UTF-8").trim();
	}

	private static synchronized SSLContext serverTls() throws GeneralSecurityException, IOException {
		if (serverTls == null) {
			KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
			kmf.init(keyStore(), KEYSTORE_PASSWORD);
			serverTls = SSLContext.getInstance("TLS", "SunJSSE");
			serverTls.init(kmf.getKeyManagers(), null, null);
		}
		return serverTls;
	}

	private static String cut(String s) {
		return s.length() > 200 ? s.substring(0, 200) + "..." : s;
	}

	static synchronized String answer(String request) {
		try {
			JSONObject q = new JSONObject(request);
			if (q.has("servicename")) {
				return service(q.getString("servicename"), q);
			}
			return command(q.getInt("command"), q);
		} catch (JSONException e) {
			return json("ResponseStatus", -1, "Description", "Yêu cầu không hợp lệ");
		}
	}

	private static String command(int command, JSONObject q) throws JSONException {
		Account a;
		int status;
		switch (command) {
		case 0: // login (LoginAsync)
			a = accounts.get(q.optString("username"));
			status = check(a, q.optString("password"));
			if (status < 0) {
				return json("@_ResponseStatus", status, "Description", message(status));
			}
			if (a.checkOtp) {
				sendOtp(a, "SMS tới " + a.mobile);
			}
			return json("@_ResponseStatus", a.id, "@_VcoinPayment", a.vcoin, "@_VcoinGame", a.game,
					"@_AccessToken", newToken(a), "@_IsCheckOTP", a.checkOtp);
		case 8: // OTP after login (CheckOTPDialog)
			status = useOtp(byId(q.optInt("account_id")), q.optString("otp"));
			return json("@_ErrorCode", status, "Description", status == 0 ? "Xác thực thành công" : message(status));
		case 59: // trackingDevice
			return json("@_ResponseStatus", 0);
		case 2: // register (RegisterAsync)
			String name = q.optString("username");
			if (accounts.containsKey(name)) {
				return json("@_ResponseStatus", -10, "Description", "Tên tài khoản đã tồn tại");
			}
			if (name.length() < 4 || name.length() > 16) {
				return json("@_ResponseStatus", -11, "Description", "Tên tài khoản không hợp lệ");
			}
			a = create(name, q.optString("password"));
			return json("@_ResponseStatus", a.id, "Description", "Đăng ký thành công");
		case 62: // VTC ID login (LoginVTCID)
			a = accounts.get(q.optString("username"));
			status = check(a, q.optString("password"));
			if (status < 0) {
				return json("ResponseStatus", status, "Description", message(status));
			}
			return json("ResponseStatus", a.id, "AccessToken", newToken(a));
		case 39: // play now (LoginNoRegister): a new account with the client's password
			if (accounts.containsKey("guest" + nextId)) {
				return json("@_ResponseStatus", -10, "Description", "Tên tài khoản đã tồn tại");
			}
			a = create("guest" + nextId, q.optString("password"));
			return json("@_ResponseStatus", a.id, "@_AccountName", a.name, "AccessToken", newToken(a));
		case 9: // insert SMS banking (UpdateMobile)
			a = byId(q.optInt("account_id"));
			String mobile = q.optString("mobile");
			if (a == null || !a.name.equals(q.optString("username"))) {
				return json("@_ErrorCode", -50, "Description", message(-50));
			}
			if (!mobile.matches("0\\d{9,10}")) {
				return json("@_ErrorCode", -600, "Description", "Số điện thoại không hợp lệ");
			}
			a.newMobile = mobile;
			sendOtp(a, "SMS tới " + mobile);
			return json("@_ErrorCode", 0, "Description", "Mã xác thực đã được gửi tới số " + mobile);
		case 10: // update SMS banking (UpdateMobileAuthen)
			a = byId(q.optInt("account_id"));
			status = a == null || a.newMobile == null ? -6 : useOtp(a, q.optString("otp"));
			if (status == 0) {
				a.mobile = a.newMobile;
				a.newMobile = null;
			}
			return json("@_ErrorCode", status, "Description", status == 0 ? "Cập nhật số điện thoại thành công" : message(status));
		case 35: // account exists (ForgotPasswordAccount)
			a = accounts.get(q.optString("username"));
			return json("@_ResponseStatus", a == null ? -50 : a.id, "Description", a == null ? message(-50) : "Tài khoản tồn tại");
		case 7: // reset by mail (ForgotPassword)
			a = accounts.get(q.optString("username"));
			if (a == null) {
				return json("@_ResponseStatus", -50, "Description", message(-50));
			}
			if (a.email.isEmpty() || !a.email.equalsIgnoreCase(q.optString("email"))) {
				return json("@_ResponseStatus", -1, "Description", "Email không đúng với email đăng ký của tài khoản");
			}
			sendOtp(a, "e-mail tới " + a.email);
			return json("@_ResponseStatus", 1, "Description", "Mã xác thực đã được gửi tới email " + a.email);
		case 31: // reset password with the OTP (ResetPasswordOTP); the password comes plain
			a = find(q.optString("username"));
			status = useOtp(a, q.optString("otp"));
			if (status == 0) {
				a.md5 = HashUtil.md5(q.optString("password"));
			}
			return json("ResponseStatus", status, "Description", status == 0 ? "Đổi mật khẩu thành công" : message(status));
		case 21: // balance (GetAccountBalanceAsync)
			a = byId(q.optInt("account_id"));
			if (a == null || !a.token.equals(q.optString("access_token"))) {
				return json("_ResponseStatus", -1, "Description", "Phiên đăng nhập không hợp lệ");
			}
			return json("_ResponseStatus", 0, "_VcoinBalance", a.vcoin, "_GameBalance", a.game, "_TotalGameBalance", a.game);
		case 24: // money packages (VTCPaymentActivity)
			return arr(obj("moneyGameValue", 100, "moneyGameCurrency", "KNB", "vcoinValue", 20),
					obj("moneyGameValue", 500, "moneyGameCurrency", "KNB", "vcoinValue", 100),
					obj("moneyGameValue", 1000, "moneyGameCurrency", "KNB", "vcoinValue", 200)).toString();
		case 36: // card types
			return arr(obj("name", "Vcoin", "code", "VCOIN"), obj("name", "Viettel", "code", "VTT"),
					obj("name", "Mobifone", "code", "VMS"), obj("name", "Vinaphone", "code", "VNP")).toString();
		case 12: // VTC card
		case 13: // telco card
			if (!accounts.containsKey(q.optString("username"))) {
				return json("ResponseStatus", -50, "Description", message(-50));
			}
			return json("ResponseStatus", -3, "Description", "Thẻ không hợp lệ hoặc đã được sử dụng");
		case 25: // card, GMO mode
			return json("responsecode", -3, "description", "Thẻ không hợp lệ hoặc đã được sử dụng");
		case 14: // code for the top-up SMS: a plain number, not JSON
			return accounts.containsKey(q.optString("username")) && q.optLong("mobile") > 0
					? String.valueOf(100000 + random.nextInt(900000)) : "-1";
		case 15: // linked VTCPay accounts
			a = byId(q.optInt("account_id"));
			JSONArray rows = new JSONArray();
			if (a != null && a.payAccount != null) {
				rows.put(obj("AssociateSystem", 1, "AssociateAccountID", a.payAccountId, "AssociateAccount", a.payAccount));
			}
			return json("#result-set-1", rows);
		case 16: // VTCPay wallet info; password "" for a linked wallet
			String pay = q.optString("pay_account");
			boolean linked = false;
			for (Account m : accounts.values()) {
				linked |= pay.equals(m.payAccount);
			}
			if (!pay.matches("0\\d{9,10}") || (q.optString("password").isEmpty() && !linked)) {
				return json("@_AccountID", -1, "@_Balance", 0, "Description", "Tài khoản Pay không tồn tại hoặc chưa liên kết");
			}
			return json("@_AccountID", payId(pay), "@_Balance", payBalance, "Description", "Thành công");
		case 19: // link a VTCPay wallet
			a = byId(q.optInt("account_id"));
			if (a == null || !a.name.equals(q.optString("username"))) {
				return json("@_ResponseStatus", -50, "Description", message(-50));
			}
			if (q.optInt("pay_account_id") != payId(q.optString("pay_account"))) {
				return json("@_ResponseStatus", -1, "Description", "Tài khoản Pay không hợp lệ");
			}
			a.payAccount = q.optString("pay_account");
			a.payAccountId = q.optInt("pay_account_id");
			return json("@_ResponseStatus", 0, "Description", "Liên kết tài khoản thành công");
		case 17: // VTCPay price of an amount of Vcoin
			return json("@_Price", q.optInt("vcoin") * 100.0);
		case 18: // pay by VTCPay: asks for the OTP, then refuses
			a = byId(q.optInt("account_id"));
			if (a == null || a.payAccountId != q.optInt("pay_account_id")) {
				return json("@_ResponseStatus", -60, "Description", "Tài khoản Pay chưa liên kết");
			}
			if (q.optString("otp").isEmpty()) {
				sendOtp(a, "SMS tới " + a.payAccount);
				return json("@_ResponseStatus", -90, "Description", "Yêu cầu nhập OTP");
			}
			if (useOtp(a, q.optString("otp")) < 0) {
				return json("@_ResponseStatus", -111, "Description", "OTP quá hạn hoặc không chính xác");
			}
			return json("@_ResponseStatus", -99, "Description", "Giao dịch bị từ chối");
		case 41: // in-app purchase check
			return json("ResponseStatus", -1, "Description", "Giao dịch không được xác nhận");
		case 3: // Facebook (partner 3) or Google (partner 2) login: the linked account, made on first use
			String id = q.optString("partner_account_id");
			String key = q.optInt("partner") + ":" + (id.isEmpty() || id.equals("0") ? q.optString("partner_account") : id);
			if (key.endsWith(":") || (q.optInt("partner") == 3 && q.optString("fb_token").isEmpty())) {
				return json("ResponseStatus", -1, "Description", "Không xác thực được tài khoản");
			}
			a = null;
			for (Account m : accounts.values()) {
				if (key.equals(m.partnerKey)) {
					a = m;
				}
			}
			if (a == null) {
				a = create((q.optInt("partner") == 3 ? "fb" : "gg") + nextId, "");
				a.partnerKey = key;
			}
			if (a.locked) {
				return json("ResponseStatus", -48, "Description", message(-48));
			}
			return json("ResponseStatus", a.id, "#result-set-1", arr(obj("AccountID", a.id, "AccountName", a.name)),
					"VcoinPayment", a.vcoin, "VcoinGame", a.game, "AccessToken", newToken(a));
		default:
			return json("ResponseStatus", -1, "@_ResponseStatus", -1, "Description", "Lệnh không được hỗ trợ");
		}
	}

	private static String service(String name, JSONObject q) throws JSONException {
		Account a;
		switch (name) {
		case "GetGameInfo": // GetGameInfoAsync keeps the top-level loginLink as the event link, Description's as the login page
			String login = loginLink != null ? loginLink : baseUrl() + "/login";
			return json("fbId", fbId, "keyGA", keyGA, "linkDownload", linkDownload != null ? linkDownload : baseUrl() + "/download",
					"version", version, "loginType", loginType, "paymentType", paymentType, "loginLink", baseUrl() + "/event",
					"conversion_key", conversionKey, "tracking_id", trackingId, "channel_key", channelKey,
					"serviceId", serviceId, "Description", obj("loginLink", login));
		case "GetAccessToken": // the code from the web login page
			String account = q.optString("clientId").equals(serviceId) ? codes.remove(q.optString("code")) : null;
			a = account == null ? null : accounts.get(account);
			if (a == null) {
				return json("Status", -1, "Description", "Mã đăng nhập không hợp lệ");
			}
			return json("Status", 1, "Description", json("value", newToken(a)));
		case "GetUserInfo":
			a = byToken(q.optString("accessToken"));
			if (a == null) {
				return json("Status", -1, "Description", "Phiên đăng nhập không hợp lệ");
			}
			return json("Status", 1, "Description", json("Name", a.name, "Id", a.id, "TokenKey", a.token));
		case "GetPaymentLink":
			a = byToken(q.optString("accessToken"));
			if (a == null || !String.valueOf(a.id).equals(q.optString("accountId")) || !serviceId.equals(q.optString("serviceId"))) {
				return json("Status", -1, "Description", "Phiên đăng nhập không hợp lệ");
			}
			return json("Status", 1, "Description", baseUrl() + "/payment/" + a.name + "?account_id=" + a.id + "&service_id=" + serviceId);
		case "GetMoneyIAP":
			return json("itemName", "KNB", "list", arr(
					obj("amount", 100, "USD", 0.99, "VND", 22000, "productId", "vn.brironor.gmo.tienmaky.knb100", "bonus", 0),
					obj("amount", 500, "USD", 4.99, "VND", 110000, "productId", "vn.brironor.gmo.tienmaky.knb500", "bonus", 50)));
		case "GetBankTransferFee": // quoting a fee is not a charge: 3% of the amount
			int amount = q.optInt("amount");
			if (amount < 10000) {
				return json("ResponseCode", -1, "Desc", "Số tiền nạp nhỏ nhất là 10.000 VNĐ");
			}
			return json("ResponseCode", 0, "Fee", amount * 3 / 100, "Desc", "Thành công");
		case "Tranfer_VcoinToMoneyPartner":
		case "Tranfer_MoneyPartnerToVcoin":
			return json("ResponseStatus", -1, "Description", "Giao dịch chuyển đổi bị từ chối");
		default:
			return json("Status", -1, "Description", "Dịch vụ không được hỗ trợ");
		}
	}

	/** The bet line: android;SetBetHorseRacing;partnerId;token;userId;userName;totalBet;data;env */
	static synchronized String bet(String line) {
		String[] f = line.split(";", -1);
		Account a = f.length == 9 && f[4].matches("\\d+") ? byId(Integer.parseInt(f[4])) : null;
		if (a == null || !a.token.equals(f[3]) || !a.name.equals(f[5]) || !f[6].matches("[1-9]\\d*")) {
			return json("ResponseStatus", -1, "Description", "Đặt cược không hợp lệ");
		}
		return json("ResponseStatus", 1, "Description", "Đã ghi nhận đặt cược");
	}

	private static void web(HttpExchange x) throws IOException {
		String path = x.getRequestURI().getPath();
		boolean post = x.getRequestMethod().equals("POST");
		Map<String, String> form = form(post ? new String(x.getRequestBody().readAllBytes(), "UTF-8") : x.getRequestURI().getRawQuery());
		int code = 200;
		String type = "text/html; charset=UTF-8";
		String body = "";
		String location = null;
		synchronized (AccountServer.class) {
			if (path.equals("/v1/sdk/version")) {
				type = "application/json; charset=UTF-8";
				body = json("versionName", sdkVersion, "message", "Phiên bản mới nhất", "_metadata", obj("creationTime", "2015-06-01T00:00:00Z"));
			} else if (path.equals("/v1/sessions") && post) {
				type = "application/json; charset=UTF-8";
				if (channelKey.equals(form.get("app_id") + "#" + form.get("app_secret"))) {
					String scoped = form.get("scoped_id");
					if (scoped == null || !sessions.containsValue(scoped)) {
						scoped = newHex();
					}
					String token = newHex();
					sessions.put(token, scoped);
					body = json("token", token, "scopedId", scoped);
				} else {
					code = 401;
					body = json("message", "Sai app_id hoặc app_secret");
				}
			} else if (path.startsWith("/v1/sessions/")) {
				type = "application/json; charset=UTF-8";
				String token = path.substring("/v1/sessions/".length());
				if (sessions.containsKey(token)) {
					body = json("token", token, "scopedId", sessions.get(token));
				} else {
					code = 404;
					body = json("message", "Phiên không tồn tại");
				}
			} else if (path.equals("/login")) {
				Account a = accounts.get(form.getOrDefault("account", ""));
				int status = check(a, HashUtil.md5(form.getOrDefault("password", "")));
				if (post && status >= 0) {
					String c = newHex();
					codes.put(c, a.name);
					location = baseUrl() + "/Default.aspx?ReturnUrl=/Default.aspx&code=" + c;
				} else {
					body = page("Đăng nhập", (post ? "<p>" + message(status) + "</p>" : "")
							+ "<form method='post' action='/login'>Tài khoản <input name='account'><br>Mật khẩu <input name='password' type='password'><br>"
							+ "<input type='submit' value='Đăng nhập'></form>");
				}
			} else if (path.equals("/Default.aspx")) {
				body = page("Đăng nhập thành công", "");
			} else if (path.startsWith("/payment/") && accounts.containsKey(path.substring("/payment/".length()))) {
				if (post) {
					location = baseUrl() + "/payresult?resultBilling=false&response_code=-3&amount=0&payment_type=" + form.getOrDefault("type", "");
				} else {
					body = page("Nạp thẻ cho tài khoản " + path.substring("/payment/".length()),
							"<form method='post'>Loại thẻ <select name='type'><option>VCOINCARD</option><option>VIETTELCARD</option>"
							+ "<option>VMSCARD</option><option>VNPCARD</option></select><br>Mã thẻ <input name='code'><br>"
							+ "Số serial <input name='serial'><br><input type='submit' value='Nạp thẻ'></form>");
				}
			} else if (path.equals("/payresult")) {
				body = page("Nạp thẻ thất bại", "<p>Thẻ không hợp lệ hoặc đã được sử dụng</p>");
			} else if (path.equals("/event")) { // the event page: the top-level loginLink, the web view's default
				body = page("Sự kiện", "<p>Chưa có sự kiện mới</p>");
			} else if (path.equals("/download")) {
				body = page("Tải trò chơi", "<p>Phiên bản " + version + "</p>");
			} else {
				code = 404;
				body = page("Không tìm thấy trang", "");
			}
		}
		System.out.println("standin: " + x.getRequestMethod() + " " + x.getRequestURI() + " => " + (location != null ? "302 " + location : code));
		if (location != null) {
			x.getResponseHeaders().set("Location", location);
			x.sendResponseHeaders(302, -1);
		} else {
			byte[] bytes = body.getBytes("UTF-8");
			x.getResponseHeaders().set("Content-Type", type);
			x.sendResponseHeaders(code, bytes.length);
			x.getResponseBody().write(bytes);
		}
		x.close();
	}

	private static String page(String title, String content) {
		return "<html><head><meta charset='utf-8'><title>" + title + "</title></head><body><h3>" + title + "</h3>" + content
				+ "<p><a href='javascript:Android.closeMyActivity()'>Đóng</a></p></body></html>";
	}

	private static Map<String, String> form(String text) throws IOException {
		Map<String, String> form = new HashMap<>();
		if (text != null && !text.isEmpty()) {
			for (String pair : text.split("&")) {
				String[] kv = pair.split("=", 2);
				form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
			}
		}
		return form;
	}

	private static int check(Account a, String md5) {
		if (a == null) {
			return -50;
		}
		if (a.locked) {
			return -48;
		}
		return a.md5.equalsIgnoreCase(md5) ? a.id : -53;
	}

	private static String message(int status) {
		switch (status) {
		case -50:
			return "Tài khoản không tồn tại";
		case -48:
			return "Tài khoản đang bị khóa";
		case -53:
			return "Mật khẩu không chính xác";
		case -6:
			return "Mã xác thực đã hết hạn";
		case -7:
			return "Mã xác thực không chính xác";
		default:
			return "Lỗi hệ thống";
		}
	}

	private static Account create(String name, String md5) {
		Account a = new Account(nextId++, name, md5);
		accounts.put(name, a);
		return a;
	}

	/** The account of that name, else the one with that mobile number. */
	private static Account find(String nameOrMobile) {
		Account a = accounts.get(nameOrMobile);
		for (Account m : accounts.values()) {
			if (a == null && !m.mobile.isEmpty() && m.mobile.equals(nameOrMobile)) {
				a = m;
			}
		}
		return a;
	}

	private static Account byId(int id) {
		for (Account a : accounts.values()) {
			if (a.id == id) {
				return a;
			}
		}
		return null;
	}

	private static Account byToken(String token) {
		for (Account a : accounts.values()) {
			if (!token.isEmpty() && a.token.equals(token)) {
				return a;
			}
		}
		return null;
	}

	private static int payId(String payAccount) {
		if (!payAccounts.containsKey(payAccount)) {
			payAccounts.put(payAccount, 500001 + payAccounts.size());
		}
		return payAccounts.get(payAccount);
	}

	private static String sendOtp(Account a, String to) {
		a.otp = String.format("%06d", random.nextInt(1000000));
		lastOtps.put(a.name, a.otp);
		lastOtps.put(null, a.otp);
		System.out.println("standin: OTP " + a.otp + " for " + a.name + " (" + to + ")");
		return a.otp;
	}

	/** 0 when the OTP is the one sent (it is then used up), -6 when none is pending, -7 when wrong; -50 no account. */
	private static int useOtp(Account a, String otp) {
		if (a == null) {
			return -50;
		}
		if (a.otp == null) {
			return -6;
		}
		if (!a.otp.equals(otp)) {
			return -7;
		}
		a.otp = null;
		return 0;
	}

	private static String newToken(Account a) {
		a.token = newHex();
		return a.token;
	}

	private static String newHex() {
		return String.format("%016x", random.nextLong());
	}

	private static JSONObject obj(Object... kv) {
		JSONObject o = new JSONObject();
		try {
			for (int i = 0; i < kv.length; i += 2) {
				o.put((String) kv[i], kv[i + 1]);
			}
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
		return o;
	}

	private static JSONArray arr(JSONObject... items) {
		return new JSONArray(Arrays.asList(items));
	}

	private static String json(Object... kv) {
		return obj(kv).toString();
	}
}
