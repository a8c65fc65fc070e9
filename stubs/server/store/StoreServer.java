// Stand-in for the online store's HTTPS API, used by the tests and the start command (serves store/articles.json and store/images on localhost).
package store;

import java.io.*;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.*;
import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.mockwebserver.*;
import okhttp3.tls.*;
import okio.Buffer;
import org.json.JSONArray;
import org.json.JSONObject;

public class StoreServer {
  public static final String TRUST_STORE_PASSWORD = "storestub";
  private static final String ARTICLES_PATH = "/api/Store/GetArticleByGroupPaging";

  private final String apiKey;
  private final List<String> paths = Collections.synchronizedList(new ArrayList<>());
  private final MockWebServer server = new MockWebServer();
  private HeldCertificate certificate;

  public StoreServer(String apiKey) {
    this.apiKey = apiKey;
  }

  public StoreServer start(int port) throws IOException {
    certificate = new HeldCertificate.Builder()
        .commonName("localhost")
        .addSubjectAlternativeName("localhost")
        .addSubjectAlternativeName("127.0.0.1")
        .build();
    HandshakeCertificates serverCerts = new HandshakeCertificates.Builder()
        .heldCertificate(certificate)
        .build();
    server.useHttps(serverCerts.sslSocketFactory(), false);
    server.setDispatcher(new Dispatcher() {
      @Override
      public MockResponse dispatch(RecordedRequest request) {
        return handle(request);
      }
    });
    server.start(InetAddress.getByName("localhost"), port);
    return this;
  }

  public String hostPort() {
    return "localhost:" + server.getPort();
  }

  public int requestCount() {
    return paths.size();
  }

  public List<String> requestedPaths() {
    synchronized (paths) {
      return new ArrayList<>(paths);
    }
  }

  public void close() {
    try {
      server.shutdown();
    } catch (IOException ignored) { // already stopped
    }
  }

  /** Writes the server certificate to a PKCS12 trust store in dir and makes this JVM's default SSL trust use it. */
  public void trustInThisJvm(File dir) {
    File file = new File(dir, "store-server-trust.p12").getAbsoluteFile();
    dir.mkdirs();
    try (OutputStream out = new FileOutputStream(file)) {
      KeyStore store = KeyStore.getInstance("PKCS12");
      store.load(null, null);
      store.setCertificateEntry("store-server", certificate.certificate());
      store.store(out, TRUST_STORE_PASSWORD.toCharArray());
    } catch (Exception e) {
      throw new IllegalStateException("cannot write trust store " + file, e);
    }
    System.setProperty("javax.net.ssl.trustStore", file.getPath());
    System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    System.setProperty("javax.net.ssl.trustStorePassword", TRUST_STORE_PASSWORD);
  }

  private MockResponse handle(RecordedRequest request) {
    String path = request.getPath() == null ? "" : request.getPath();
    int query = path.indexOf('?');
    if (query >= 0) path = path.substring(0, query);
    paths.add(path);
    try {
      if ("POST".equals(request.getMethod()) && ARTICLES_PATH.equals(path)) return articles(request);
      if ("GET".equals(request.getMethod()) && path.startsWith("/images/")) return image(path.substring(8));
      return new MockResponse().setResponseCode(404);
    } catch (Exception e) {
      e.printStackTrace();
      return json(500, "{\"message\":\"server error\"}");
    }
  }

  private MockResponse articles(RecordedRequest request) throws Exception {
    if (!apiKey.equals(request.getHeader("apiKey"))) {
      return json(401, "{\"message\":\"invalid apiKey\"}");
    }
    Map<String, String> form = readForm(request);
    boolean discount = "true".equals(form.get("haveDiscount"));
    boolean inStock = "true".equals(form.get("inStock"));
    String main = form.get("mainGroupId");
    String sub = form.get("subGroupId");
    int page = Integer.parseInt(form.getOrDefault("pageId", "1").trim());
    int size = Integer.parseInt(form.getOrDefault("sizeOfPage", "30").trim());

    JSONArray all = new JSONArray(resourceText("/store/articles.json"));
    List<JSONObject> chosen = new ArrayList<>();
    for (int i = 0; i < all.length(); i++) {
      JSONObject a = all.getJSONObject(i);
      boolean match = discount
          ? a.optDouble("fldFeeBadAzTakhfif", 0) > 0
          : (main == null || main.equals(a.optString("fldC_M_GroohKala")))
              && (sub == null || sub.equals(a.optString("fldC_S_GroohKala")));
      if (match && (!inStock || a.optDouble("fldMande", 0) > 0)) chosen.add(a);
    }
    JSONArray out = new JSONArray();
    int from = Math.max(0, (page - 1) * size);
    for (int i = from; i < chosen.size() && i < from + size; i++) {
      JSONObject a = new JSONObject(chosen.get(i).toString());
      a.put("fldLink", imageUrls(a.optString("fldLink")));
      out.put(a);
    }
    return json(200, out.toString());
  }

  private String imageUrls(String names) {
    if (names.isEmpty()) return "";
    StringBuilder urls = new StringBuilder();
    for (String name : names.split(",")) {
      if (urls.length() > 0) urls.append(',');
      urls.append("https://").append(hostPort()).append("/images/").append(name.trim());
    }
    return urls.toString();
  }

  private static Map<String, String> readForm(RecordedRequest request) throws IOException {
    Map<String, String> form = new HashMap<>();
    String type = request.getHeader("Content-Type");
    MediaType mediaType = type == null ? null : MediaType.parse(type);
    String boundary = mediaType == null ? null : mediaType.parameter("boundary");
    if (boundary == null) return form;
    Buffer body = request.getBody().clone();
    try (MultipartReader reader = new MultipartReader(body, boundary)) {
      MultipartReader.Part part;
      while ((part = reader.nextPart()) != null) {
        String name = fieldName(part.headers().get("Content-Disposition"));
        String value = part.body().readUtf8();
        if (name != null) form.put(name, value);
      }
    }
    return form;
  }

  private static String fieldName(String disposition) {
    if (disposition == null) return null;
    for (String piece : disposition.split(";")) {
      String p = piece.trim();
      if (p.startsWith("name=")) return p.substring(5).replace("\"", "");
    }
    return null;
  }

  private static MockResponse image(String name) throws IOException {
    if (name.isEmpty() || name.contains("/") || name.contains("..")) return new MockResponse().setResponseCode(404);
    try (InputStream in = StoreServer.class.getResourceAsStream("/store/images/" + name)) {
      if (in == null) return new MockResponse().setResponseCode(404);
      return new MockResponse().setResponseCode(200)
          .setHeader("Content-Type", "image/png")
          .setBody(new Buffer().write(in.readAllBytes()));
    }
  }

  private static String resourceText(String resource) throws IOException {
    try (InputStream in = StoreServer.class.getResourceAsStream(resource)) {
      if (in == null) throw new IOException("missing resource " + resource);
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }

  private static MockResponse json(int code, String body) {
    return new MockResponse().setResponseCode(code)
        .setHeader("Content-Type", "application/json; charset=utf-8")
        .setBody(body);
  }
}
