// Stand-in for the real document store (which can't be had): the routes the app calls, in memory, fed by a small data file.
import com.sun.net.httpserver.*;
import java.awt.*;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.security.SecureRandom;
import java.util.*;
import java.util.List;
import java.util.function.Predicate;
import java.util.regex.*;
import java.util.stream.*;
import javax.imageio.ImageIO;
import static java.nio.charset.StandardCharsets.UTF_8;

public class StubStore {
    static class Doc {
        String id, category, title;
        List<String> tags;
        int order, images, votes;
        double ratio;
    }

    static class Session {
        String login, captcha;
    }

    static class Err extends RuntimeException {
        final int code;

        Err(int code) {
            super(null, null, false, false);
            this.code = code;
        }
    }

    private final List<Doc> docs = new ArrayList<>();
    private final Map<String, String> users = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final List<String[]> comments = new ArrayList<>();
    private final SecureRandom rnd = new SecureRandom();
    private volatile String captcha;
    private HttpServer server;
    private Matcher mt;

    public StubStore(String dataFile) throws IOException {
        System.setProperty("java.awt.headless", "true");
        for (String line : Files.readAllLines(Paths.get(dataFile), UTF_8)) {
            String[] f = line.split("\t");
            if (f[0].equals("user")) users.put(f[1], f[2]);
            if (!f[0].equals("doc")) continue;
            Doc d = new Doc();
            d.id = f[1];
            d.order = Integer.parseInt(f[2]);
            d.category = f[3];
            d.tags = List.of(f[4].split(","));
            d.images = Integer.parseInt(f[5]);
            d.votes = Integer.parseInt(f[6]);
            d.ratio = Double.parseDouble(f[7]);
            d.title = f[8];
            docs.add(d);
        }
        docs.sort((a, b) -> b.order - a.order);
    }

    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", ex -> {
            int code = 200;
            String data;
            try {
                data = handle(ex);
            } catch (Err e) {
                code = e.code;
                data = "null";
            } catch (IllegalArgumentException e) {
                code = 400;
                data = "null";
            } catch (Exception e) {
                e.printStackTrace();
                code = 500;
                data = "null";
            }
            if (data != null) out(ex, code, "application/json; charset=utf-8", ("{\"data\":" + data + "}").getBytes(UTF_8));
            ex.close();
        });
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    public String currentCaptcha() {
        return captcha;
    }

    public synchronized void clear() {
        docs.clear();
    }

    public static void main(String[] args) throws Exception {
        StubStore s = new StubStore(args.length > 1 ? args[1] : "stubs/server/store-data.tsv");
        System.out.println(s.start(Integer.parseInt(args[0])));
        Thread.currentThread().join();
    }

    private synchronized String handle(HttpExchange ex) throws IOException {
        String m = ex.getRequestMethod(), path = ex.getRequestURI().getRawPath(), rq = ex.getRequestURI().getRawQuery();
        Map<String, String> q = new HashMap<>();
        for (String kv : rq == null ? new String[0] : rq.split("&")) {
            String[] p = kv.split("=", 2);
            if (p.length == 2 && !p[1].isEmpty()) q.put(dec(p[0]), dec(p[1]));
        }
        String sid = null, host = ex.getRequestHeaders().getFirst("Host");
        for (String h : ex.getRequestHeaders().getOrDefault("Cookie", List.of()))
            for (String c : h.split(";"))
                if (c.trim().startsWith("SID=")) sid = c.trim().substring(4);
        Session ses = sessions.get(sid);
        if (is(m + " " + path, "GET /captcha")) {
            if (ses == null) ses = sessions.get(newSession(ex));
            ses.captcha = captcha = rnd.ints(5, 0, 31).mapToObj(i -> "" + "ABCDEFGHJKLMNPRSTUVWXYZ23456789".charAt(i)).collect(Collectors.joining());
            BufferedImage img = image(110, 34, Color.WHITE);
            Graphics2D g = img.createGraphics();
            g.setColor(Color.BLACK);
            g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 22));
            g.drawString(captcha, 8, 25);
            return png(ex, img);
        }
        if (is(m + " " + path, "GET /img/([^/]+)/(cover|[1-9]\\d{0,2})\\.png")) {
            Doc d = doc(g(1));
            int n = g(2).equals("cover") ? 0 : Integer.parseInt(g(2));
            if (n > d.images) throw new Err(404);
            return png(ex, image(40, 40, new Color((d.id + "/" + n).hashCode() * 0x9E3779B1 >>> 8)));
        }
        if (!is(path, "/store/[^/]*/(.+)")) throw new Err(404);
        String rt = m + " " + mt.group(1), cat = q.get("category"), tag = q.get("tag");
        Predicate<Doc> f = d -> (cat == null || d.category.equals(cat)) && (tag == null || d.tags.contains(tag));
        long count = Long.parseLong(q.getOrDefault("count", "20"));
        Map<String, String> b = new HashMap<>();
        Matcher x = Pattern.compile("\"(\\w+)\"\\s*:\\s*(?:\"((?:[^\"\\\\]|\\\\.)*)\"|([^,}\\s]+))")
                .matcher(m.equals("POST") ? new String(ex.getRequestBody().readAllBytes(), UTF_8) : "");
        while (x.find()) b.put(x.group(1), x.group(2) != null ? unescape(x.group(2)) : x.group(3).equals("null") ? null : x.group(3));
        if (is(rt, "GET categories")) return json(docs.stream().map(d -> d.category).distinct().map(StubStore::str));
        if (is(rt, "GET tags"))
            return json(docs.stream().flatMap(d -> d.tags.stream()).collect(Collectors.groupingBy(t -> t, TreeMap::new, Collectors.counting()))
                    .entrySet().stream().map(e -> "{\"_id\":" + str(e.getKey()) + ",\"value\":" + e.getValue() + "}"));
        if (is(rt, "GET new(/startkey/([^/]+))?")) {
            int i = 0;
            while (g(2) != null && i < docs.size() && !docs.get(i).id.equals(g(2))) i++;
            return json(docs.subList(i, docs.size()).stream().filter(f).limit(count), host);
        }
        if (is(rt, "GET random")) {
            List<Doc> l = docs.stream().filter(f).collect(Collectors.toList());
            Collections.shuffle(l, rnd);
            return json(l.stream().limit(count), host);
        }
        if (is(rt, "GET search")) {
            String s = q.getOrDefault("query", "").toLowerCase(Locale.ROOT);
            return json(docs.stream().filter(d -> d.title.toLowerCase(Locale.ROOT).contains(s)), host);
        }
        if (is(rt, "GET top/(ratio|votes)")) {
            boolean ratio = g(1).equals("ratio");
            return json(docs.stream().filter(f).sorted(Comparator.comparingDouble((Doc d) -> ratio ? d.ratio : d.votes).reversed()).limit(20), host);
        }
        if (is(rt, "GET doc/([^/]+)")) return json(doc(g(1)), host);
        if (is(rt, "GET doc/([^/]+)/comment(/startkey/([^/]+))?")) {
            String id = doc(g(1)).id;
            int i = 0;
            while (g(3) != null && i < comments.size() && !comments.get(i)[0].equals(g(3))) i++;
            return json(comments.subList(i, comments.size()).stream().filter(c -> c[1].equals(id)).map(StubStore::comment));
        }
        if (is(rt, "POST doc/([^/]+)/vote/add")) {
            Doc d = doc(g(1));
            if (!String.valueOf(b.get("vote")).matches("[1-5]")) throw new Err(400);
            d.ratio = (d.ratio * d.votes + Integer.parseInt(b.get("vote"))) / ++d.votes;
            return json(d, host);
        }
        if (is(rt, "POST doc/([^/]+)/comment/add")) {
            String id = doc(g(1)).id;
            if (ses == null || ses.login == null) throw new Err(401);
            if (b.get("comment") == null) throw new Err(400);
            comments.add(new String[] {"c" + (comments.size() + 1), id, b.get("comment"), ses.login});
            return comment(comments.get(comments.size() - 1));
        }
        if (is(rt, "POST session")) {
            String l = b.get("login"), p = b.get("pass");
            if (l == null || p == null || !p.equals(users.get(l))) throw new Err(401);
            sessions.get(newSession(ex)).login = l;
            return str(l);
        }
        if (is(rt, "GET session")) {
            if (ses == null || ses.login == null) throw new Err(401);
            return str(ses.login);
        }
        if (is(rt, "DELETE session")) {
            sessions.remove(sid);
            return "null";
        }
        if (is(rt, "GET login/([^/]+)")) {
            if (!users.containsKey(g(1))) throw new Err(404);
            return "true";
        }
        if (is(rt, "POST new")) {
            String l = b.get("login"), p = b.get("pass");
            if (l == null || l.isEmpty() || p == null || p.isEmpty()) throw new Err(400);
            if (users.containsKey(l)) throw new Err(409);
            if (ses == null || ses.captcha == null || !ses.captcha.equalsIgnoreCase(b.get("captcha"))) throw new Err(400);
            users.put(l, p);
            return str(l);
        }
        throw new Err(404);
    }

    private boolean is(String s, String re) {
        return (mt = Pattern.compile(re).matcher(s)).matches();
    }

    private String g(int i) {
        return mt.group(i) == null ? null : dec(mt.group(i));
    }

    private Doc doc(String id) {
        return docs.stream().filter(d -> d.id.equals(id)).findFirst().orElseThrow(() -> new Err(404));
    }

    private String newSession(HttpExchange ex) {
        String sid = new java.math.BigInteger(96, rnd).toString(36);
        sessions.put(sid, new Session());
        ex.getResponseHeaders().add("Set-Cookie", "SID=" + sid + "; Path=/");
        return sid;
    }

    private static String dec(String s) {
        return URLDecoder.decode(s, UTF_8);
    }

    private static String unescape(String s) {
        return Pattern.compile("\\\\(?:u([0-9a-fA-F]{4})|(.))").matcher(s).replaceAll(r -> Matcher.quoteReplacement(r.group(1) != null
                ? "" + (char) Integer.parseInt(r.group(1), 16) : "bfnrt".contains(r.group(2)) ? "" + "\b\f\n\r\t".charAt("bfnrt".indexOf(r.group(2))) : r.group(2)));
    }

    private static String str(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray()) b.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : "" + c);
        return b.append('"').toString();
    }

    private static String comment(String[] c) {
        return "{\"_id\":" + str(c[0]) + ",\"doc\":" + str(c[1]) + ",\"comment\":" + str(c[2]) + ",\"login\":" + str(c[3]) + "}";
    }

    private static String json(Doc d, String host) {
        String base = "http://" + host + "/img/" + d.id + "/";
        return "{\"_id\":" + str(d.id) + ",\"title\":" + str(d.title) + ",\"cover\":" + str(base + "cover.png")
                + ",\"urls\":" + json(IntStream.rangeClosed(1, d.images).mapToObj(i -> str(base + i + ".png"))) + ",\"count\":" + d.images
                + ",\"category\":" + str(d.category) + ",\"tags\":" + json(d.tags.stream().map(StubStore::str))
                + ",\"votes\":" + d.votes + ",\"ratio\":" + d.ratio + "}";
    }

    private static String json(Stream<Doc> s, String host) {
        return json(s.map(d -> json(d, host)));
    }

    private static String json(Stream<String> s) {
        return s.collect(Collectors.joining(",", "[", "]"));
    }

    private static BufferedImage image(int w, int h, Color c) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(c);
        g.fillRect(0, 0, w, h);
        return img;
    }

    private static String png(HttpExchange ex, BufferedImage img) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        ImageIO.write(img, "png", o);
        out(ex, 200, "image/png", o.toByteArray());
        return null;
    }

    private static void out(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length);
        ex.getResponseBody().write(b);
    }
}
