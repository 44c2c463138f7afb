// Stand-in for Instagram's v1 API server, which can't be had: a small working replacement on
// loopback, for runs and tests. It loads users, follows and media from a data folder
// (stubs/instagram: data.json and the image files), answers the calls the app makes through
// jInstagram in the JSON shapes jInstagram parses, keeps likes, comments and follows as the calls
// change them, and serves the images as application/octet-stream.
package standin.instagram;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InstagramServer {

	static class User {
		String id, username, full_name, access_token;
	}

	static class Comment {
		String id, from, text, created_time;
	}

	static class Media {
		String id, owner, place, caption, created_time, image;
		double lat, lng;
		List<String> likes = new ArrayList<String>();
		List<Comment> comments = new ArrayList<Comment>();
	}

	static class Data {
		List<User> users = new ArrayList<User>();
		List<List<String>> follows = new ArrayList<List<String>>();
		List<Media> media = new ArrayList<Media>();
	}

	/** An answer that ends a call with an error meta, as Instagram's API gave it. */
	static class ApiError extends Exception {
		final int status;
		final String type;

		ApiError(int status, String type, String message) {
			super(message);
			this.status = status;
			this.type = type;
		}
	}

	private static final Pattern USER_PATH = Pattern.compile("/v1/users/([^/]+)/(media/recent|relationship)");
	private static final Pattern MEDIA_PATH = Pattern.compile("/v1/media/([^/]+)/(likes|comments)");

	private final File imageDir;
	private final Map<String, User> users = new HashMap<String, User>();
	private final List<Media> media;
	private final Set<String> follows = new LinkedHashSet<String>();
	private final HttpServer server;
	private int nextCommentId = 1;

	private InstagramServer(File dataDir) throws IOException {
		imageDir = new File(dataDir, "images");
		Reader reader = new FileReader(new File(dataDir, "data.json"));
		Data data = new Gson().fromJson(reader, Data.class);
		reader.close();
		for (User user : data.users) {
			users.put(user.id, user);
		}
		for (List<String> pair : data.follows) {
			follows.add(pair.get(0) + ">" + pair.get(1));
		}
		media = data.media;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> handle(exchange));
		server.start();
	}

	/** Starts the server on a free loopback port with the data in dataDir. */
	public static InstagramServer start(File dataDir) throws IOException {
		return new InstagramServer(dataDir);
	}

	/** What jInstagram's base URI setting takes, e.g. http://127.0.0.1:40123 */
	public String baseUri() {
		return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		String method = exchange.getRequestMethod();
		String path = exchange.getRequestURI().getPath().replaceAll("/+$", "");
		if (path.startsWith("/images/") && "GET".equals(method)) {
			File file = new File(imageDir, path.substring("/images/".length()));
			if (file.isFile() && file.getParentFile().equals(imageDir)) {
				send(exchange, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
			} else {
				send(exchange, 404, "text/plain", "not found".getBytes("UTF-8"));
			}
			return;
		}
		Map<String, String> params = parseForm(exchange.getRequestURI().getRawQuery());
		params.putAll(parseForm(new String(readAll(exchange.getRequestBody()), "UTF-8")));
		JsonObject answer = new JsonObject();
		int status = 200;
		try {
			answer.add("data", route(method, path, params));
			answer.add("meta", meta(200, null, null));
		} catch (ApiError e) {
			status = e.status;
			answer.add("meta", meta(e.status, e.type, e.getMessage()));
		}
		send(exchange, status, "application/json", answer.toString().getBytes("UTF-8"));
	}

	private JsonElement route(String method, String path, Map<String, String> params) throws ApiError {
		Matcher userPath = USER_PATH.matcher(path);
		Matcher mediaPath = MEDIA_PATH.matcher(path);
		if ("/v1/users/self".equals(path) && "GET".equals(method)) {
			return userInfo(loggedIn(params));
		}
		if ("/v1/media/search".equals(path) && "GET".equals(method)) {
			// A call that names only client_id gets a null viewer, so user_has_liked is false for
			// every item in the answer.
			return search(params, viewer(params));
		}
		if (userPath.matches() && "media/recent".equals(userPath.group(2)) && "GET".equals(method)) {
			return recentMedia(user(userPath.group(1)), viewer(params));
		}
		if (userPath.matches() && "relationship".equals(userPath.group(2))) {
			User me = loggedIn(params);
			User other = user(userPath.group(1));
			if ("POST".equals(method)) {
				String action = params.get("action");
				if ("follow".equals(action)) {
					follows.add(me.id + ">" + other.id);
				} else if ("unfollow".equals(action)) {
					follows.remove(me.id + ">" + other.id);
				} else {
					throw new ApiError(400, "APIInvalidParametersError", "Invalid action: " + action);
				}
			} else if (!"GET".equals(method)) {
				throw notFound();
			}
			JsonObject relationship = new JsonObject();
			relationship.addProperty("outgoing_status", follows.contains(me.id + ">" + other.id) ? "follows" : "none");
			relationship.addProperty("incoming_status", follows.contains(other.id + ">" + me.id) ? "followed_by" : "none");
			return relationship;
		}
		if (mediaPath.matches() && "likes".equals(mediaPath.group(2))) {
			User me = loggedIn(params);
			Media item = media(mediaPath.group(1));
			if ("POST".equals(method)) {
				if (!item.likes.contains(me.id)) {
					item.likes.add(me.id);
				}
			} else if ("DELETE".equals(method)) {
				item.likes.remove(me.id);
			} else {
				throw notFound();
			}
			return JsonNull.INSTANCE;
		}
		// Comments can only be added here; Instagram's v1 API also listed comments with GET and
		// removed them with DELETE on this path, and either call gets a 404 error meta from this
		// server.
		if (mediaPath.matches() && "comments".equals(mediaPath.group(2)) && "POST".equals(method)) {
			User me = loggedIn(params);
			Media item = media(mediaPath.group(1));
			String text = params.get("text");
			if (text == null || text.trim().isEmpty()) {
				throw new ApiError(400, "APIInvalidParametersError", "Missing text");
			}
			Comment comment = new Comment();
			comment.id = "c" + nextCommentId++;
			comment.from = me.id;
			comment.text = text;
			comment.created_time = Long.toString(System.currentTimeMillis() / 1000);
			item.comments.add(comment);
			return commentJson(comment);
		}
		throw notFound();
	}

	/** The token's user, or null for a call that names only its client. */
	private User viewer(Map<String, String> params) throws ApiError {
		if (params.get("access_token") == null && params.get("client_id") != null) {
			return null;
		}
		return loggedIn(params);
	}

	private User loggedIn(Map<String, String> params) throws ApiError {
		String token = params.get("access_token");
		if (token == null) {
			throw new ApiError(400, "OAuthParameterException", "Missing access_token URL parameter.");
		}
		for (User user : users.values()) {
			if (token.equals(user.access_token)) {
				return user;
			}
		}
		throw new ApiError(400, "OAuthAccessTokenException", "The access_token provided is invalid.");
	}

	private User user(String id) throws ApiError {
		User user = users.get(id);
		if (user == null) {
			throw new ApiError(400, "APINotFoundError", "this user does not exist");
		}
		return user;
	}

	private Media media(String id) throws ApiError {
		for (Media item : media) {
			if (item.id.equals(id)) {
				return item;
			}
		}
		throw new ApiError(400, "APINotFoundError", "invalid media id");
	}

	private static ApiError notFound() {
		return new ApiError(404, "APINotFoundError", "this endpoint does not exist");
	}

	private JsonArray search(Map<String, String> params, User viewer) throws ApiError {
		final double lat, lng;
		double distance = 1000;
		try {
			lat = Double.parseDouble(params.get("lat"));
			lng = Double.parseDouble(params.get("lng"));
			if (params.get("distance") != null) {
				distance = Math.min(5000, Double.parseDouble(params.get("distance")));
			}
		} catch (RuntimeException e) {
			throw new ApiError(400, "APIInvalidParametersError", "invalid lat, lng or distance");
		}
		List<Media> found = new ArrayList<Media>();
		for (Media item : media) {
			if (meters(lat, lng, item.lat, item.lng) <= distance) {
				found.add(item);
			}
		}
		Collections.sort(found, Comparator.comparingDouble((Media item) -> meters(lat, lng, item.lat, item.lng)));
		return mediaArray(found, viewer);
	}

	private JsonArray recentMedia(User owner, User viewer) {
		List<Media> found = new ArrayList<Media>();
		for (Media item : media) {
			if (item.owner.equals(owner.id)) {
				found.add(item);
			}
		}
		// All of the owner's media come back in one answer, newest first, with no count, min_id or
		// max_id handling and no pagination object, whereas Instagram paged this endpoint.
		Collections.sort(found, Comparator.comparingLong((Media item) -> Long.parseLong(item.created_time)).reversed());
		return mediaArray(found, viewer);
	}

	static double meters(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLng = Math.toRadians(lng2 - lng1);
		double a = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
		return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	private JsonArray mediaArray(List<Media> items, User viewer) {
		JsonArray array = new JsonArray();
		for (Media item : items) {
			array.add(mediaJson(item, viewer));
		}
		return array;
	}

	private JsonObject mediaJson(Media item, User viewer) {
		JsonObject json = new JsonObject();
		json.addProperty("id", item.id);
		// Every item is given the type image, whereas Instagram's v1 API also returned video
		// items.
		json.addProperty("type", "image");
		json.addProperty("created_time", item.created_time);
		json.addProperty("link", baseUri() + "/p/" + item.id);
		json.add("user", userJson(users.get(item.owner)));
		if (item.caption != null) {
			JsonObject caption = new JsonObject();
			caption.addProperty("id", item.id + "-caption");
			caption.addProperty("text", item.caption);
			caption.addProperty("created_time", item.created_time);
			caption.add("from", userJson(users.get(item.owner)));
			json.add("caption", caption);
		}
		JsonObject images = new JsonObject();
		images.add("thumbnail", image(item, "thumbnail", 150));
		images.add("low_resolution", image(item, "low_resolution", 306));
		images.add("standard_resolution", image(item, "standard_resolution", 612));
		json.add("images", images);
		JsonObject likes = new JsonObject();
		likes.addProperty("count", item.likes.size());
		JsonArray likers = new JsonArray();
		for (String id : item.likes) {
			likers.add(userJson(users.get(id)));
		}
		likes.add("data", likers);
		json.add("likes", likes);
		json.addProperty("user_has_liked", viewer != null && item.likes.contains(viewer.id));
		JsonObject comments = new JsonObject();
		comments.addProperty("count", item.comments.size());
		JsonArray commentData = new JsonArray();
		for (Comment comment : item.comments) {
			commentData.add(commentJson(comment));
		}
		comments.add("data", commentData);
		json.add("comments", comments);
		JsonObject location = new JsonObject();
		location.addProperty("latitude", item.lat);
		location.addProperty("longitude", item.lng);
		location.addProperty("name", item.place);
		json.add("location", location);
		// The tags array is always empty here, whatever the caption holds, whereas Instagram
		// listed the item's hashtags.
		json.add("tags", new JsonArray());
		return json;
	}

	private JsonObject image(Media item, String size, int pixels) {
		JsonObject image = new JsonObject();
		// The handler for /images/ ignores the size parameter, so all three sizes serve the same
		// file, and width and height are fixed numbers rather than read from the image. Instagram
		// served a separately sized image for each.
		image.addProperty("url", baseUri() + "/images/" + item.image + "?size=" + size);
		image.addProperty("width", pixels);
		image.addProperty("height", pixels);
		return image;
	}

	private JsonObject commentJson(Comment comment) {
		JsonObject json = new JsonObject();
		json.addProperty("id", comment.id);
		json.addProperty("text", comment.text);
		json.addProperty("created_time", comment.created_time);
		json.add("from", userJson(users.get(comment.from)));
		return json;
	}

	private static JsonObject userJson(User user) {
		JsonObject json = new JsonObject();
		json.addProperty("id", user.id);
		json.addProperty("username", user.username);
		json.addProperty("full_name", user.full_name);
		// The profile picture is always an empty string here, whereas Instagram gave the URL of
		// the user's picture.
		json.addProperty("profile_picture", "");
		return json;
	}

	private JsonObject userInfo(User user) {
		JsonObject json = userJson(user);
		int count = 0, followedBy = 0, following = 0;
		for (Media item : media) {
			count += item.owner.equals(user.id) ? 1 : 0;
		}
		for (String pair : follows) {
			following += pair.startsWith(user.id + ">") ? 1 : 0;
			followedBy += pair.endsWith(">" + user.id) ? 1 : 0;
		}
		JsonObject counts = new JsonObject();
		counts.addProperty("media", count);
		counts.addProperty("follows", following);
		counts.addProperty("followed_by", followedBy);
		json.add("counts", counts);
		return json;
	}

	private static JsonObject meta(int code, String type, String message) {
		JsonObject meta = new JsonObject();
		meta.addProperty("code", code);
		if (type != null) {
			meta.addProperty("error_type", type);
			meta.addProperty("error_message", message);
		}
		return meta;
	}

	private static Map<String, String> parseForm(String form) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		if (form != null && !form.isEmpty()) {
			for (String pair : form.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
							URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
		}
		return params;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
