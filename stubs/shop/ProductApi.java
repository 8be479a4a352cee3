/*
 * STAND-IN, not part of the app: the shop's product API (http://api.shopstyle.<tld>/action/query)
 * can't be reached here, so this small HTTP server answers the app's product queries from
 * catalogue.tsv beside it, filtering for real, and serves each product's three images as PNGs in
 * the product's colour. The app's fixed hosts reach it through the JVM settings http.proxyHost and
 * http.proxyPort: it reads the shop's host from the absolute request URI and answers in that
 * shop's currency. Image URLs point at the stand-in itself on loopback.
 *
 * Run alone from the project's root: java stubs/shop/ProductApi.java 8080
 */
package shop;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class ProductApi {
	// catalogue columns
	static final int ID = 0, NAME = 1, BRAND = 2, BRAND_ID = 3, PRICE = 4, SALE_PRICE = 5, RETAILER = 6,
			COLOR = 7, COLOR_RGB = 8, CATEGORY = 9, THUMBNAIL = 10, SIZES = 11, DESCRIPTION = 12;
	// lowest dollar price of buckets 7 to 16, as SSCategory.priceStrings() labels them for $
	static final int[] BUCKET_FLOORS = { 0, 25, 50, 100, 150, 250, 500, 1000, 2500, 5000 };
	static final Map<String, Double> DOLLAR_RATES = Map.of("USD", 1.0, "GBP", 0.8, "EUR", 0.9, "JPY", 150.0);

	final List<String[]> catalogue = new ArrayList<String[]>();
	final HttpServer server;
	final String imageBase;

	public ProductApi(int port) throws IOException {
		for (String line : Files.readAllLines(Path.of("stubs/shop/catalogue.tsv"))) {
			if (!line.startsWith("#")) {
				catalogue.add(line.split("\t", -1));
			}
		}
		InetAddress loopback = InetAddress.getLoopbackAddress();
		server = HttpServer.create(new InetSocketAddress(loopback, port), 0);
		imageBase = "http://" + loopback.getHostAddress() + ":" + server.getAddress().getPort() + "/img/";
		server.createContext("/action/", this::action);
		server.createContext("/img/", this::image);
		server.start();
	}

	/**
	 * Starts on a free loopback port and points this JVM's HTTP proxy settings at it.
	 */
	public static ProductApi startAsProxy() throws IOException {
		ProductApi api = new ProductApi(0);
		System.setProperty("http.proxyHost", InetAddress.getLoopbackAddress().getHostAddress());
		System.setProperty("http.proxyPort", String.valueOf(api.server.getAddress().getPort()));
		return api;
	}

	public void stop() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		new ProductApi(Integer.parseInt(args[0]));
		System.out.println("Product API stand-in on port " + args[0]);
	}

	void action(HttpExchange exchange) throws IOException {
		URI uri = exchange.getRequestURI();
		if (!uri.getPath().equals("/action/query")) {
			reply(exchange, "application/json", "{\"errorMessage\":\"Unknown method\"}".getBytes(StandardCharsets.UTF_8));
			return;
		}
		String host = String.valueOf(uri.getHost());
		String currency = host.endsWith(".co.uk") ? "GBP" : host.endsWith(".de") || host.endsWith(".fr") ? "EUR"
				: host.endsWith(".jp") ? "JPY" : "USD";
		String cat = "mens-clothes";
		List<String> fl = new ArrayList<String>();
		List<String> words = new ArrayList<String>();
		int min = 0;
		int count = Integer.MAX_VALUE;
		for (String param : uri.getRawQuery().split("&")) {
			String[] pair = param.split("=", 2);
			String value = pair.length > 1 ? URLDecoder.decode(pair[1], StandardCharsets.UTF_8) : "";
			switch (pair[0]) {
				case "cat": cat = value; break;
				case "fl": fl.add(value); break;
				case "fts": words.addAll(Arrays.asList(value.toLowerCase().split(" "))); break;
				case "min": min = Integer.parseInt(value); break;
				case "count": count = Integer.parseInt(value); break;
				default: break;
			}
		}

		List<String> products = new ArrayList<String>();
		for (String[] p : catalogue) {
			if (matches(p, cat, fl, words)) {
				products.add(productJson(p, currency, "http://" + host.replace("api.", "www.")));
			}
		}
		products = products.subList(Math.min(min, products.size()), (int) Math.min((long) min + count, products.size()));
		reply(exchange, "application/json", ("{\"products\":[" + String.join(",", products) + "]}").getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Price buckets (fl=p) and brands (fl=b) match any one given; on sale (fl=d0) and each search
	 * word must all hold. Prices are compared in dollars at the price the product sells for.
	 */
	static boolean matches(String[] p, String cat, List<String> fl, List<String> words) {
		double sellingPrice = Double.parseDouble(p[SALE_PRICE]);
		boolean priceAsked = false, priceFound = false, brandAsked = false, brandFound = false;
		for (String f : fl) {
			if (f.startsWith("p")) {
				int bucket = Integer.parseInt(f.substring(1));
				priceAsked = true;
				priceFound |= sellingPrice >= BUCKET_FLOORS[bucket - 7] && (bucket == 16 || sellingPrice < BUCKET_FLOORS[bucket - 6]);
			} else if (f.startsWith("b")) {
				brandAsked = true;
				brandFound |= f.substring(1).equals(p[BRAND_ID]);
			} else if (f.equals("d0") && sellingPrice >= Double.parseDouble(p[PRICE])) {
				return false;
			}
		}
		String text = (p[NAME] + " " + p[BRAND] + " " + p[CATEGORY]).toLowerCase();
		for (String word : words) {
			if (!text.contains(word)) {
				return false;
			}
		}
		return (cat.equals("mens-clothes") || cat.equals(p[CATEGORY])) && priceFound == priceAsked && brandFound == brandAsked;
	}

	String productJson(String[] p, String currency, String shop) {
		double rate = DOLLAR_RATES.get(currency);
		String image = imageBase + p[ID] + "/";
		return "{\"id\":" + p[ID] + ",\"name\":" + quote(p[NAME]) + ",\"brand\":" + quote(p[BRAND])
				+ ",\"brandId\":" + p[BRAND_ID] + ",\"price\":" + Math.round(Double.parseDouble(p[PRICE]) * rate)
				+ ",\"salePrice\":" + Math.round(Double.parseDouble(p[SALE_PRICE]) * rate) + ",\"currency\":" + quote(currency)
				+ ",\"retailer\":" + quote(p[RETAILER]) + ",\"description\":" + quote(p[DESCRIPTION]) + ",\"color\":" + quote(p[COLOR])
				+ ",\"seeMoreURL\":" + quote(shop + "/browse/" + p[CATEGORY] + "?pid=stand-in")
				+ ",\"fullProductPage\":" + quote(shop + "/product/" + p[ID])
				+ ",\"imageSmall\":" + quote(image + "small.png") + ",\"imageMed\":" + quote(image + "med.png")
				+ ",\"imageLarge\":" + quote(image + "large.png")
				+ ",\"sizes\":[" + String.join(",", Arrays.stream(p[SIZES].split(",")).map(ProductApi::quote).toList()) + "]}";
	}

	static String quote(String s) {
		return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}

	/**
	 * /img/<id>/small.png is the catalogue's thumbnail size; med.png is twice and large.png four
	 * times as wide and tall.
	 */
	void image(HttpExchange exchange) throws IOException {
		String[] path = exchange.getRequestURI().getPath().split("/");
		int size = path.length == 4 ? List.of("small.png", "med.png", "large.png").indexOf(path[3]) : -1;
		for (String[] p : catalogue) {
			if (size >= 0 && p[ID].equals(path[2])) {
				int scale = 1 << size;
				String[] thumbnail = p[THUMBNAIL].split("x");
				BufferedImage picture = new BufferedImage(scale * Integer.parseInt(thumbnail[0]), scale * Integer.parseInt(thumbnail[1]), BufferedImage.TYPE_INT_RGB);
				Graphics g = picture.getGraphics();
				g.setColor(Color.decode(p[COLOR_RGB]));
				g.fillRect(0, 0, picture.getWidth(), picture.getHeight());
				g.dispose();
				ByteArrayOutputStream png = new ByteArrayOutputStream();
				ImageIO.write(picture, "png", png);
				reply(exchange, "image/png", png.toByteArray());
				return;
			}
		}
		exchange.sendResponseHeaders(404, -1);
		exchange.close();
	}

	static void reply(HttpExchange exchange, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}
}
