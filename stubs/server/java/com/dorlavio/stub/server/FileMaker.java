/*
 * Makes the files of the stand-in file host (see StubServer) from the seed, in code: textbook and
 * periodical PDFs, chapter zips and their size lists, the periodical lists, covers, avatars and
 * banners, resource files (PDF, JPEG, PNG, MP3, WAV, text, HTML, zip; an HTML one's folder also
 * zipped as <folder>.ppub) and the app packages. Each file is made once, on its first request.
 */
package com.dorlavio.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class FileMaker {

    private final Store store;
    private Map<String, Supplier<byte[]>> plan;
    private final Map<String, byte[]> made = new ConcurrentHashMap<>();

    FileMaker(Store store) {
        this.store = store;
    }

    /** The file at that path, or null when the seed names no such file. */
    byte[] bytes(String path) {
        Supplier<byte[]> maker = plan().get(path);
        if (maker == null) return null;
        byte[] b = made.get(path);
        if (b == null) {
            b = maker.get();
            made.put(path, b);
        }
        return b;
    }

    long size(String path) {
        byte[] b = bytes(path);
        return b == null ? 0 : b.length;
    }

    static String contentType(String path) {
        switch (ext(path)) {
            case "pdf": return "application/pdf";
            case "zip": return "application/zip";
            case "apk": return "application/vnd.android.package-archive";
            case "json": return "application/json;charset=UTF-8";
            case "jpg": case "jpeg": return "image/jpeg";
            case "png": return "image/png";
            case "mp3": return "audio/mpeg";
            case "wav": return "audio/wav";
            case "txt": return "text/plain;charset=UTF-8";
            case "html": return "text/html;charset=UTF-8";
            default: return "application/octet-stream";
        }
    }

    private static String ext(String path) {
        int dot = path.lastIndexOf('.');
        return dot < 0 ? "" : path.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    // ---- what the seed names ----

    private synchronized Map<String, Supplier<byte[]>> plan() {
        if (plan == null) plan = makePlan();
        return plan;
    }

    private Map<String, Supplier<byte[]>> makePlan() {
        Map<String, Supplier<byte[]>> plan = new LinkedHashMap<>();
        for (JsonObject t : store.books()) {
            String id = Store.str(t, "id");
            // A cover, then the body pages ex_books..ex_booke (ex_pages is the number printed on the first).
            int pages = t.get("ex_booke").getAsInt() + 1;
            plan.put("/pub_cloud/51/" + id + "/" + id + ".pdf", () -> pdf("Textbook " + id, pages, PageResources.annots(store, id)));
            JsonArray chapters = t.getAsJsonArray("chapters");
            for (JsonElement c : chapters) {
                JsonObject ch = c.getAsJsonObject();
                String path = "/pub_cloud/30/" + id + "/" + Store.str(ch, "id") + ".zip";
                plan.put(path, () -> PageResources.zip(zip(Store.str(ch, "name"), ch), store, id, Store.str(ch, "id"),
                        f -> byExtension(f, f, f, ch)));
            }
            // {"fileSize":[{"<chapterId>":<bytes of its zip>}, ...]}
            plan.put("/pub_cloud/30/" + id + "/" + id + ".json", () -> {
                JsonArray sizes = new JsonArray();
                for (JsonElement c : chapters) {
                    String cid = Store.str(c.getAsJsonObject(), "id");
                    JsonObject one = new JsonObject();
                    one.addProperty(cid, size("/pub_cloud/30/" + id + "/" + cid + ".zip"));
                    sizes.add(one);
                }
                JsonObject o = new JsonObject();
                o.add("fileSize", sizes);
                return json(o);
            });
            JsonObject urls = t.getAsJsonObject("urls");
            if (urls != null) {
                for (String k : urls.keySet()) {
                    String p = Store.str(urls, k);
                    plan.put(p, () -> image(p, 300, 400));
                }
            }
            for (String rely : Store.str(t, "ex_rely").split(",")) {
                if (!rely.trim().isEmpty()) {
                    plan.put("/pub_cloud/20/" + rely.trim(), () -> zip(rely.trim(), t.get("name")));
                }
            }
        }

        JsonArray periodicals = store.list("periodicals");
        plan.put("/pub_cloud/100/periodical_list.json", () -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : periodicals) {
                JsonObject p = e.getAsJsonObject().deepCopy();
                p.remove("chapters");
                String id = Store.str(p, "id");
                p.addProperty("book_size", size("/pub_cloud/100/51/" + id + "/" + id + ".pdf"));
                p.addProperty("res_zip_size", size("/pub_cloud/100/21/" + id + "/" + id + ".zip"));
                list.add(p);
            }
            return json(list);
        });
        for (JsonElement e : periodicals) {
            JsonObject p = e.getAsJsonObject();
            String id = Store.str(p, "id");
            int pages = Integer.parseInt(Store.str(p, "ex_pages"));
            plan.put("/pub_cloud/100/" + id + "/chapters.json", () -> {
                JsonArray list = new JsonArray();
                for (JsonElement c : p.getAsJsonArray("chapters")) {
                    JsonObject ch = c.getAsJsonObject().deepCopy();
                    ch.addProperty("tb_id", id);
                    list.add(ch);
                }
                return json(list);
            });
            plan.put("/pub_cloud/100/51/" + id + "/" + id + ".pdf", () -> pdf("Periodical " + id, pages));
            plan.put("/pub_cloud/100/21/" + id + "/" + id + ".zip", () -> zip(Store.str(p, "name"), p.get("chapters")));
            String cover = "/pub_cloud/100/10/" + id + "/1001.JPG";
            plan.put(cover, () -> image(cover, 300, 400));
        }

        for (JsonElement e : store.list("resources")) {
            JsonObject r = e.getAsJsonObject();
            String path = Store.str(r, "file_path");
            plan.put(path, () -> byExtension(path, Store.str(r, "id"), Store.str(r, "title"), r));
            // An H5 resource is fetched as its folder's package: /a/b/index.html as /a/b.ppub.
            if (path.endsWith(".html")) {
                String folder = path.substring(0, path.lastIndexOf('/'));
                plan.put(folder + ".ppub", () -> folder(folder));
            }
        }
        for (JsonElement e : store.list("accounts")) {
            String p = Store.str(e.getAsJsonObject(), "photo");
            if (!p.isEmpty()) plan.put(p, () -> image(p, 128, 128));
        }
        for (JsonElement e : store.list("zlAccounts")) {
            String p = Store.str(e.getAsJsonObject(), "avatar");
            if (!p.isEmpty()) plan.put(p, () -> image(p, 128, 128));
        }
        for (JsonElement e : store.list("clientConfig")) {
            JsonElement value = e.getAsJsonObject().get("config_value");
            if (!value.isJsonArray()) continue;
            // The banners: [{type, data: [image paths]}]
            for (JsonElement item : value.getAsJsonArray()) {
                for (JsonElement d : item.getAsJsonObject().getAsJsonArray("data")) {
                    String p = d.getAsString();
                    plan.put(p, () -> image(p, 750, 300));
                }
            }
        }
        for (JsonElement e : store.list("appVersions")) {
            JsonObject v = e.getAsJsonObject();
            plan.put(FileHost.APK_DIR + Store.str(v, "fileName"), () -> zip(Store.str(v, "version"), v));
        }
        return plan;
    }

    private static byte[] byExtension(String path, String id, String title, JsonElement info) {
        switch (ext(path)) {
            case "pdf": return pdf("Resource " + id, 2);
            case "jpg": case "jpeg": case "png": return image(path, 320, 240);
            case "mp3": return mp3();
            case "wav": return wav();
            case "txt": return (title + "\n\n" + StubServer.GSON.toJson(info) + "\n").getBytes(StandardCharsets.UTF_8);
            case "html": return html(title).getBytes(StandardCharsets.UTF_8);
            default: return zip(title, info);
        }
    }

    // ---- file formats ----

    private static byte[] json(JsonElement e) {
        return StubServer.GSON.toJson(e).getBytes(StandardCharsets.UTF_8);
    }

    private static String html(String title) {
        return "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>" + title + "</title></head><body><h1>"
                + title + "</h1></body></html>";
    }

    /** A zip with index.html (the title) and info.json (the seed entry). */
    private static byte[] zip(String title, JsonElement info) {
        Map<String, byte[]> files = new LinkedHashMap<>();
        files.put("index.html", html(title).getBytes(StandardCharsets.UTF_8));
        files.put("info.json", json(info == null ? new JsonObject() : info));
        return zip(files);
    }

    /** The files the host serves under that folder, zipped by their names in it. */
    private byte[] folder(String folder) {
        Map<String, byte[]> files = new LinkedHashMap<>();
        for (String p : plan().keySet()) {
            if (p.startsWith(folder + "/")) files.put(p.substring(folder.length() + 1), bytes(p));
        }
        return zip(files);
    }

    private static byte[] zip(Map<String, byte[]> files) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out, StandardCharsets.UTF_8)) {
                for (Map.Entry<String, byte[]> f : files.entrySet()) {
                    zip.putNextEntry(new ZipEntry(f.getKey()));
                    zip.write(f.getValue());
                    zip.closeEntry();
                }
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A plain (unencrypted) PDF, A4, with a heading and the page number on each page. */
    static byte[] pdf(String title, int pages) {
        return pdf(title, pages, new ArrayList<>());
    }

    /** The same, with annotations: each {page index, annotation dictionary}. */
    static byte[] pdf(String title, int pages, List<Object[]> annots) {
        List<String> objects = new ArrayList<>();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages; i++) kids.append(4 + 2 * i).append(" 0 R ");
        objects.add("<< /Type /Catalog /Pages 2 0 R >>");
        objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages + " >>");
        objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
        for (int i = 0; i < pages; i++) {
            StringBuilder refs = new StringBuilder();
            for (int k = 0; k < annots.size(); k++) {
                if ((int) annots.get(k)[0] == i) refs.append(4 + 2 * pages + k).append(" 0 R ");
            }
            objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >> /Contents "
                    + (5 + 2 * i) + " 0 R" + (refs.length() > 0 ? " /Annots [" + refs + "]" : "") + " >>");
            String text = "0.9 0.95 1 rg 40 40 515 762 re f 0 0 0 rg BT /F1 28 Tf 72 720 Td (" + pdfText(title)
                    + ") Tj 0 -48 Td /F1 18 Tf (Page " + (i + 1) + " of " + pages + ") Tj ET";
            objects.add("<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream");
        }
        for (Object[] a : annots) objects.add((String) a[1]);
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(sb.length());
            sb.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) sb.append(String.format("%010d 00000 n \n", off));
        sb.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static String pdfText(String s) {
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) {
            if (c == '(' || c == ')' || c == '\\') sb.append('\\').append(c);
            else if (c >= 32 && c < 127) sb.append(c);
        }
        return sb.toString();
    }

    /** A picture (no text: a bare machine may have no fonts) whose colours follow from its path. */
    private static byte[] image(String path, int w, int h) {
        System.setProperty("java.awt.headless", "true");
        int hash = path.hashCode();
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x60 + (hash & 0x7f), 0x60 + ((hash >> 8) & 0x7f), 0x60 + ((hash >> 16) & 0x7f)));
        g.fillRect(0, 0, w, h);
        g.setColor(Color.WHITE);
        g.fillRect(w / 8, h / 8, w * 3 / 4, h / 6);
        g.setColor(new Color(0x20, 0x40, 0x80));
        g.fillOval(w / 4, h / 2 - w / 8, w / 2, w / 4);
        g.dispose();
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            String ext = ext(path);
            ImageIO.write(img, ext.equals("png") ? "png" : "jpg", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One second of silence: MPEG-1 Layer III frames, 128 kbit/s, 44.1 kHz, mono. */
    private static byte[] mp3() {
        int frame = 417;
        int frames = 39;
        byte[] b = new byte[frame * frames];
        for (int i = 0; i < frames; i++) {
            b[i * frame] = (byte) 0xFF;
            b[i * frame + 1] = (byte) 0xFB;
            b[i * frame + 2] = (byte) 0x90;
            b[i * frame + 3] = (byte) 0xC0;
        }
        return b;
    }

    /** One second of a 440 Hz tone, 8 kHz 16-bit mono PCM. */
    private static byte[] wav() {
        int rate = 8000;
        int n = rate;
        byte[] b = new byte[44 + n * 2];
        java.nio.ByteBuffer buf = java.nio.ByteBuffer.wrap(b).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        buf.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + n * 2).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        buf.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        buf.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(n * 2);
        for (int i = 0; i < n; i++) buf.putShort((short) (Math.sin(2 * Math.PI * 440 * i / rate) * 8000));
        return b;
    }
}
