// Stand-in for the back-office server that the app talks to: the real one is not part of this project and
// can't be had. It keeps users, houses, writers, tickets and deposits in memory, loaded from a data file
// (data.txt beside this file), and answers each command of the app from them.
// Run: java -cp target/classes backoffice.Server PORT DATAFILE
package backoffice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public class Server {
	private static final Map<String, String> DEPOSIT_TYPES = Map.of("2", "Prepaid Deposit", "3", "Credit Deposit",
			"5", "Credit Repayment", "6", "Prepaid Cash Out", "9", "Credit Reversal");

	static class Writer {
		String code, name, pass, flag = "0";
		double rate, credit, prepaid;
	}

	static class Ticket {
		String writer, transNo, date;
		double sale;
		final List<Double> wins = new ArrayList<>();
		final List<String[]> payments = new ArrayList<>(); // date, amount
	}

	/** One line of a report: its date, what it is, and its amount as it counts in the total. */
	record Row(String date, String what, double amount) {
	}

	private final Map<String, String> users = new HashMap<>();
	private final Map<String, String> houses = new LinkedHashMap<>();
	private final Map<String, Writer> writers = new TreeMap<>();
	private final Map<String, Ticket> tickets = new LinkedHashMap<>();
	private final List<String[]> deposits = new ArrayList<>(); // writer, date, type, amount
	private HttpServer http;

	/** Loads the data file and serves it on 127.0.0.1 at the port. */
	public static Server start(int port, Path data) throws IOException {
		Server s = new Server();
		for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
			if (line.isBlank() || line.startsWith("#"))
				continue;
			String[] f = line.split("\\|", -1);
			switch (f[0]) {
				case "USER" -> s.users.put(f[1], f[2]);
				case "HOUSE" -> s.houses.put(f[1], f[2]);
				case "WRITER" -> {
					Writer w = new Writer();
					w.code = f[1];
					w.name = f[2];
					w.pass = f[3];
					w.flag = f[4];
					w.rate = Double.parseDouble(f[5]);
					w.credit = Double.parseDouble(f[6]);
					w.prepaid = Double.parseDouble(f[7]);
					s.writers.put(w.code, w);
				}
				case "TICKET" -> {
					Ticket t = new Ticket();
					t.writer = f[1];
					t.transNo = f[2];
					t.date = f[3];
					t.sale = Double.parseDouble(f[4]);
					for (String win : f[5].split(","))
						if (!win.isBlank())
							t.wins.add(Double.parseDouble(win));
					s.tickets.put(t.writer + t.transNo, t);
				}
				case "PAYMENT" -> s.tickets.get(f[1] + f[2]).payments.add(new String[] {f[3], f[4]});
				case "DEPOSIT" -> s.deposits.add(new String[] {f[1], f[2], f[3], f[4]});
				default -> throw new IOException("Unknown record: " + line);
			}
		}
		s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		s.http.createContext("/", s::handle);
		s.http.start();
		return s;
	}

	public void stop() {
		http.stop(0);
	}

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), Paths.get(args[1]));
		System.out.println("Back-office server stand-in on http://127.0.0.1:" + args[0] + "/");
	}

	private void handle(HttpExchange exchange) throws IOException {
		Map<String, String> q = new HashMap<>();
		String query = exchange.getRequestURI().getRawQuery();
		if (query != null) {
			for (String pair : query.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0)
					q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		byte[] body = answer(q).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static String pad(String s, int width) {
		return String.format("%-" + width + "." + width + "s", s);
	}

	private static String amount(double value, int width) {
		return String.format(Locale.US, "%" + width + ".2f", value);
	}

	synchronized String answer(Map<String, String> q) {
		String user = q.getOrDefault("userId", "");
		if (!users.containsKey(user) || !users.get(user).equals(q.getOrDefault("passWord", "")))
			return "Invalid User ID or Password";
		String command = q.getOrDefault("akShun", "");
		Writer w = writers.get(q.getOrDefault(command.startsWith("GetWriters") || command.equals("PutWriters") ? "Code"
				: command.endsWith("ABull2") ? "DUser" : "Writer", ""));
		try {
			switch (command) {
				case "ListHouses3": {
					StringBuilder sb = new StringBuilder("ACK");
					houses.forEach((key, name) -> sb.append(pad(pad(key, 8) + pad(name, 44), 148)));
					return sb.toString();
				}
				case "CheckTicket": {
					Ticket t = tickets.get(q.get("Writer") + q.get("TransNo"));
					if (t == null)
						return "Ticket not found";
					StringBuilder sb = new StringBuilder("ACK");
					double paid = t.payments.stream().mapToDouble(p -> Double.parseDouble(p[1])).sum();
					for (int i = 0; i < t.wins.size(); i++) {
						double won = t.wins.get(i);
						// payments are set against the winning lines in order; the last line takes what is left
						double onLine = i == t.wins.size() - 1 ? paid : Math.min(paid, won);
						paid -= onLine;
						sb.append(amount(won, 10)).append(amount(onLine, 10));
					}
					return sb.toString();
				}
				case "PayTicket": {
					Ticket t = tickets.get(q.get("Writer") + q.get("TransNo"));
					if (t == null)
						return "Ticket not found";
					Double.parseDouble(q.get("Amount"));
					t.payments.add(new String[] {today(), q.get("Amount")});
					return "ACK";
				}
				case "ListWritersV6": {
					StringBuilder sb = new StringBuilder("LWr");
					for (Writer x : writers.values())
						sb.append(pad(x.code, 4)).append(pad(x.name, 40)).append(pad(x.pass, 4)).append(pad(x.flag, 1))
								.append(amount(x.rate, 6)).append(amount(x.credit, 10)).append(amount(x.prepaid, 10));
					return sb.toString();
				}
				case "GetWriters3":
					if (w == null)
						return "Writer not found";
					return "GW3" + pad(w.name, 40) + pad(w.pass, 4) + amount(w.rate, 6) + amount(w.prepaid, 10) + amount(w.credit, 10);
				case "PutWriters": {
					String code = q.getOrDefault("Code", "");
					if (code.length() != 4)
						return "Invalid Writer Code";
					if (w == null) {
						w = new Writer();
						w.code = code;
						writers.put(code, w);
					}
					w.pass = q.getOrDefault("UserPassWord", "");
					w.name = q.getOrDefault("Name", "");
					w.rate = Double.parseDouble(q.getOrDefault("Rate", "0"));
					return "ACK";
				}
				case "PayPCR": {
					String type = q.getOrDefault("Type", "");
					if (w == null)
						return "Writer not found";
					if (!DEPOSIT_TYPES.containsKey(type))
						return "Invalid Transaction Type";
					double value = Double.parseDouble(q.get("Amount"));
					switch (type) {
						case "2" -> w.prepaid += value;
						case "3" -> w.credit += value;
						case "6" -> w.prepaid -= value;
						default -> w.credit -= value;
					}
					deposits.add(new String[] {w.code, today(), type, q.get("Amount")});
					return "PCR" + amount(w.prepaid, 10) + amount(w.credit, 10);
				}
				case "DisABull2":
				case "NABull2":
					if (w == null)
						return "Writer not found";
					w.flag = command.startsWith("Dis") ? "1" : "0";
					return command.startsWith("Dis") ? "DAb" : "NAb";
				case "DisplayWriterDetails":
					return report("DWD", "Deposits", w, q, true, false, false);
				case "DisplayWriterSales":
					return report("DWS", "Sales", w, q, false, true, false);
				case "DisplayWriterPayouts":
					return report("DWP", "Payouts", w, q, false, false, true);
				case "DisplayWriterTransactions":
					return report("DWT", "Transactions", w, q, true, true, true);
				default:
					return "Unknown command " + command;
			}
		} catch (NumberFormatException | NullPointerException e) {
			return "Invalid request";
		}
	}

	private static String today() {
		return LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);
	}

	/** An HTML table of the writer's deposits, sales and/or payments from From to To (yyyyMMdd), with their total. */
	private String report(String tag, String title, Writer w, Map<String, String> q, boolean withDeposits, boolean withSales, boolean withPayouts) {
		if (w == null)
			return "Writer not found";
		String from = q.get("From"), to = q.get("To");
		List<Row> rows = new ArrayList<>();
		if (withDeposits)
			for (String[] d : deposits)
				if (d[0].equals(w.code)) {
					double value = Double.parseDouble(d[3]);
					rows.add(new Row(d[1], DEPOSIT_TYPES.get(d[2]), d[2].equals("2") || d[2].equals("3") ? value : -value));
				}
		for (Ticket t : tickets.values()) {
			if (!t.writer.equals(w.code))
				continue;
			if (withSales)
				rows.add(new Row(t.date, "Sale " + t.transNo, t.sale));
			if (withPayouts)
				for (String[] p : t.payments)
					rows.add(new Row(p[0], "Payout " + t.transNo, -Double.parseDouble(p[1])));
		}
		rows.removeIf(r -> r.date().compareTo(from) < 0 || r.date().compareTo(to) > 0);
		rows.sort((a, b) -> a.date().compareTo(b.date()));
		StringBuilder sb = new StringBuilder(tag).append("<table border=1><tr><th colspan=3>").append(title).append(' ')
				.append(w.code).append(' ').append(w.name).append(' ').append(from).append('-').append(to).append("</th></tr>");
		double total = 0;
		for (Row r : rows) {
			sb.append("<tr><td>").append(r.date()).append("</td><td>").append(r.what()).append("</td><td align=right>")
					.append(amount(r.amount(), 1)).append("</td></tr>");
			total += r.amount();
		}
		return sb.append("<tr><td colspan=2>Total</td><td align=right>").append(amount(total, 1)).append("</td></tr></table>").toString();
	}
}
