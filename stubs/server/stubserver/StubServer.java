/*
 * Stand-in for the app's back-end API server, which these machines lack. A small working server
 * on the JDK alone: it answers 1/pages, 1/trolls/{page}, rate.json, history.json and the images
 * from the data files in stubs/data, filtering and paging for real.
 *
 * Run: java stubs/server/stubserver/StubServer.java [data-dir] [port]
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public final class StubServer {
  /** Posts in one page of 1/trolls/{page}. */
  public static final int PAGE_SIZE = 10;
  /** One pavan is eight grams. */
  private static final int GRAMS_PER_PAVAN = 8;
  private static final Pattern PAGE_PATH = Pattern.compile("/1/trolls/(\\d+)");
  private static final Pattern IMAGE_PATH = Pattern.compile("/img/([A-Za-z0-9_-]+)\\.png");
  private static final Pattern QUOTED = Pattern.compile("\"((?:[^\"\\\\]|\\\\.)*)\"");

  private final Path data;
  private HttpServer server;

  public StubServer(Path data) {
    this.data = data;
  }

  public static void main(String[] args) throws IOException {
    Path data = Paths.get(args.length > 0 ? args[0] : "stubs/data");
    int port = args.length > 1 ? Integer.parseInt(args[1]) : 4040;
    new StubServer(data).start(port);
    System.out.println("stub server on 127.0.0.1:" + port + " serving " + data);
  }

  public void start(int port) throws IOException {
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    server.createContext("/", this::handle);
    server.start();
  }

  public void stop() {
    server.stop(0);
  }

  private void handle(HttpExchange exchange) throws IOException {
    try {
      String path = exchange.getRequestURI().getPath();
      String method = exchange.getRequestMethod();
      String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
      Matcher page = PAGE_PATH.matcher(path);
      Matcher image = IMAGE_PATH.matcher(path);
      if (method.equals("GET") && path.equals("/1/pages")) {
        send(exchange, "application/json", pages(base).getBytes(StandardCharsets.UTF_8));
      } else if (method.equals("POST") && page.matches()) {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String posts = posts(base, ids(body), Integer.parseInt(page.group(1)));
        send(exchange, "application/json", posts.getBytes(StandardCharsets.UTF_8));
      } else if (method.equals("GET") && path.equals("/rate.json")) {
        send(exchange, "application/json", rate().getBytes(StandardCharsets.UTF_8));
      } else if (method.equals("GET") && path.equals("/history.json")) {
        send(exchange, "application/json", history().getBytes(StandardCharsets.UTF_8));
      } else if (method.equals("GET") && image.matches()) {
        send(exchange, "image/png", png(image.group(1)));
      } else {
        exchange.sendResponseHeaders(404, -1);
      }
    } catch (RuntimeException e) {
      exchange.sendResponseHeaders(400, -1);
    } finally {
      exchange.close();
    }
  }

  private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
    exchange.getResponseHeaders().set("Content-Type", type);
    exchange.sendResponseHeaders(200, body.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(body);
    }
  }

  /** The rows of a tab-separated data file, without its header line. */
  private List<String[]> rows(String file) throws IOException {
    return Files.readAllLines(data.resolve(file), StandardCharsets.UTF_8).stream()
        .skip(1).filter(line -> !line.isBlank()).map(line -> line.split("\t"))
        .collect(Collectors.toList());
  }

  /** pages.tsv: id, name. */
  String pages(String base) throws IOException {
    List<String> out = new ArrayList<>();
    for (String[] row : rows("pages.tsv")) {
      out.add("{\"id\":" + quote(row[0]) + ",\"name\":" + quote(row[1])
          + ",\"icon\":" + quote(base + "img/page" + row[0] + ".png") + "}");
    }
    return "[" + String.join(",", out) + "]";
  }

  /** The page ids named in a {"ids":[...]} request body. */
  static Set<String> ids(String body) {
    Set<String> ids = new HashSet<>();
    int open = body.indexOf('[');
    int close = body.indexOf(']', open);
    if (open < 0 || close < 0) {
      throw new IllegalArgumentException("no ids in " + body);
    }
    Matcher m = QUOTED.matcher(body.substring(open, close));
    while (m.find()) {
      ids.add(m.group(1));
    }
    return ids;
  }

  /**
   * posts.tsv: id, page id, days before today, time, message. The posts of the given pages,
   * newest first, PAGE_SIZE a page; past the end, an empty list.
   */
  String posts(String base, Set<String> pageIds, int page) throws IOException {
    LocalDate today = LocalDate.now();
    List<String[]> matching = rows("posts.tsv").stream()
        .filter(row -> pageIds.contains(row[1]))
        .map(row -> new String[] {row[0], row[1], today.minusDays(Long.parseLong(row[2])) + "T" + row[3], row[4]})
        .sorted(Comparator.comparing((String[] row) -> row[2]).reversed().thenComparing(row -> row[0]))
        .collect(Collectors.toList());
    List<String> out = new ArrayList<>();
    for (int i = page * PAGE_SIZE; i < Math.min(matching.size(), (page + 1) * PAGE_SIZE); i++) {
      String[] row = matching.get(i);
      out.add("{\"id\":" + quote(row[0]) + ",\"message\":" + quote(row[3])
          + ",\"picURL\":" + quote(base + "img/post" + row[0] + ".png") + ",\"pageID\":" + quote(row[1])
          + ",\"createdAt\":" + quote(row[2]) + "}");
    }
    return "[" + String.join(",", out) + "]";
  }

  /** gold.tsv: days before today, rupees a gram; the row of the latest day is today's rate. */
  private List<String[]> gold() throws IOException {
    List<String[]> rows = rows("gold.tsv");
    rows.sort(Comparator.comparing((String[] row) -> Integer.parseInt(row[0])).reversed());
    return rows;
  }

  private static String rateJson(String[] row) {
    int gram = Integer.parseInt(row[1]);
    return "{\"gram\":" + quote(String.valueOf(gram)) + ",\"pavan\":" + quote(String.valueOf(gram * GRAMS_PER_PAVAN)) + "}";
  }

  String rate() throws IOException {
    List<String[]> rows = gold();
    return rateJson(rows.get(rows.size() - 1));
  }

  /** Oldest first, each dated ddMMyyyy. */
  String history() throws IOException {
    DateTimeFormatter format = DateTimeFormatter.ofPattern("ddMMyyyy");
    LocalDate today = LocalDate.now();
    List<String> out = new ArrayList<>();
    for (String[] row : gold()) {
      out.add("{\"date\":" + quote(today.minusDays(Long.parseLong(row[0])).format(format)) + ",\"rateDTO\":" + rateJson(row) + "}");
    }
    return "[" + String.join(",", out) + "]";
  }

  /** A plain placeholder: a square of one colour, taken from the name. */
  static byte[] png(String name) throws IOException {
    BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
    int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.55f, 0.85f);
    for (int y = 0; y < 96; y++) {
      for (int x = 0; x < 96; x++) {
        image.setRGB(x, y, rgb);
      }
    }
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ImageIO.write(image, "png", out);
    return out.toByteArray();
  }

  private static String quote(String text) {
    return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
  }
}
