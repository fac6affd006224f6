/*
 * Stand-in for the wallpaper catalogue server the launcher names (WallpaperManager2's
 * /wallpaper/categories and /wallpaper/wallpapers?category=&page=&size=&timestamp=) and for its
 * picture files (/wallpaper/img/thumb/NAME.png, /wallpaper/img/full/NAME.png). Answers are
 * computed from the request and wallpaper-catalogue.txt; the pictures are drawn in the colour the
 * file gives.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class WallpaperStandIn implements HttpHandler {

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = StandInServer.params(exchange);
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/wallpaper/img/";
        String timestamp = "0";
        List<String[]> categories = new ArrayList<>();
        List<String[]> wallpapers = new ArrayList<>();
        for (String line : StandInServer.data("wallpaper-catalogue.txt")) {
            String[] f = line.split("\\|");
            if (f[0].equals("timestamp")) {
                timestamp = f[1];
            } else if (f[0].equals("category")) {
                categories.add(f);
            } else if (f[0].equals("wallpaper")) {
                wallpapers.add(f);
            }
        }
        if (path.equals("/wallpaper/categories")) {
            StringBuilder r = new StringBuilder();
            for (String[] c : categories) {
                r.append(r.length() == 0 ? "" : ",").append("{\"categoryId\":").append(c[1]).append(",\"name\":\"").append(c[2]).append("\"}");
            }
            StandInServer.sendJson(exchange, 200, "{\"code\":0,\"categories\":[" + r + "]}");
        } else if (path.equals("/wallpaper/wallpapers")) {
            String category = params.getOrDefault("category", "");
            List<String[]> inCategory = new ArrayList<>();
            for (String[] w : wallpapers) {
                if (w[1].equals(category)) {
                    inCategory.add(w);
                }
            }
            if (inCategory.isEmpty()) {
                StandInServer.sendJson(exchange, 404, "{\"code\":404,\"message\":\"no such category\"}");
                return;
            }
            int size = Integer.parseInt(params.getOrDefault("size", "30"));
            int page = Integer.parseInt(params.getOrDefault("page", "0"));
            StringBuilder r = new StringBuilder();
            for (int i = page * size; i < Math.min(inCategory.size(), (page + 1) * size); i++) {
                String[] w = inCategory.get(i);
                r.append(r.length() == 0 ? "" : ",").append("{\"title\":\"").append(w[3]).append("\",\"desc\":\"").append(w[4])
                        .append("\",\"thumb_url\":\"").append(base).append("thumb/").append(w[2]).append(".png\",\"pic_url\":\"")
                        .append(base).append("full/").append(w[2]).append(".png\",\"isChina\":").append(w[5]).append("}");
            }
            StandInServer.sendJson(exchange, 200, "{\"code\":0,\"category\":" + category + ",\"page\":" + page + ",\"size\":" + size
                    + ",\"total\":" + inCategory.size() + ",\"timestamp\":" + timestamp + ",\"wallpapers\":[" + r + "]}");
        } else {
            // img/thumb/NAME.png is 120x200, img/full/NAME.png 480x800, filled with the colour of NAME.
            String name = path.substring(path.lastIndexOf('/') + 1).replace(".png", "");
            boolean full = path.startsWith("/wallpaper/img/full/");
            for (String[] w : wallpapers) {
                if (w[2].equals(name) && (full || path.startsWith("/wallpaper/img/thumb/"))) {
                    BufferedImage image = new BufferedImage(full ? 480 : 120, full ? 800 : 200, BufferedImage.TYPE_INT_RGB);
                    Graphics2D g = image.createGraphics();
                    g.setColor(new Color(Integer.parseInt(w[6], 16)));
                    g.fillRect(0, 0, image.getWidth(), image.getHeight());
                    g.dispose();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    ImageIO.write(image, "png", out);
                    StandInServer.send(exchange, 200, "image/png", out.toByteArray());
                    return;
                }
            }
            StandInServer.send(exchange, 404, "text/plain", "not found".getBytes());
        }
    }
}
