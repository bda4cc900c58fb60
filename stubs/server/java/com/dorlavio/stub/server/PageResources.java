/*
 * The resources printed on a textbook's pages (seed key "pageResources"): each is a Screen
 * annotation of the book's PDF whose /Contents is the JSON the reader parses (filepath, id, title,
 * restype, ex_turnpage), and its file travels in the zip of its chapter, which the reader unpacks
 * into pub_cloud/21/<bookId>/ (so filepath is /pub_cloud/21/<bookId>/<file>). A ".images" resource
 * is a folder of pictures.
 */
package com.dorlavio.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

final class PageResources {

    private PageResources() {
    }

    private static List<JsonObject> of(Store store, String bookId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : store.list("pageResources")) {
            JsonObject r = e.getAsJsonObject();
            if (bookId.equals(Store.str(r, "tb_id"))) list.add(r);
        }
        return list;
    }

    /** The Screen annotations of the book: {page index, annotation dictionary}. */
    static List<Object[]> annots(Store store, String bookId) {
        List<Object[]> annots = new ArrayList<>();
        for (JsonObject r : of(store, bookId)) {
            JsonObject content = new JsonObject();
            content.addProperty("filepath", "/pub_cloud/21/" + bookId + "/" + Store.str(r, "file"));
            content.addProperty("id", Store.str(r, "id"));
            content.addProperty("title", Store.str(r, "title"));
            content.addProperty("restype", r.get("restype").getAsInt());
            if (r.has("ex_turnpage")) content.addProperty("ex_turnpage", Store.str(r, "ex_turnpage"));
            StringBuilder rect = new StringBuilder();
            for (JsonElement v : r.getAsJsonArray("rect")) rect.append(v.getAsInt()).append(' ');
            String dict = "<< /Type /Annot /Subtype /Screen /F 4 /Rect [" + rect.toString().trim() + "] /NM (res-"
                    + Store.str(r, "id") + ") /Contents <" + utf16Hex(StubServer.GSON.toJson(content)) + "> >>";
            annots.add(new Object[]{r.get("page").getAsInt(), dict});
        }
        return annots;
    }

    /** The chapter zip with the files of the chapter's page resources added. */
    static byte[] zip(byte[] chapterZip, Store store, String bookId, String chapterId, Function<String, byte[]> fileOf) {
        Map<String, byte[]> extra = new LinkedHashMap<>();
        for (JsonObject r : of(store, bookId)) {
            if (!chapterId.equals(Store.str(r, "chapter"))) continue;
            String file = Store.str(r, "file");
            if (file.endsWith(".images")) {
                for (int i = 1; i <= 2; i++) extra.put(file + "/" + i + ".jpg", fileOf.apply(file + "/" + i + ".jpg"));
            } else {
                extra.put(file, fileOf.apply(file));
            }
        }
        if (extra.isEmpty()) return chapterZip;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out, StandardCharsets.UTF_8);
                 ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(chapterZip), StandardCharsets.UTF_8)) {
                for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                    zip.putNextEntry(new ZipEntry(e.getName()));
                    in.transferTo(zip);
                    zip.closeEntry();
                }
                for (Map.Entry<String, byte[]> e : extra.entrySet()) {
                    zip.putNextEntry(new ZipEntry(e.getKey()));
                    zip.write(e.getValue());
                    zip.closeEntry();
                }
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A PDF text string in UTF-16BE with its byte order mark, as hex. */
    private static String utf16Hex(String s) {
        StringBuilder sb = new StringBuilder("FEFF");
        for (byte b : s.getBytes(StandardCharsets.UTF_16BE)) sb.append(String.format("%02X", b & 0xFF));
        return sb.toString();
    }
}
