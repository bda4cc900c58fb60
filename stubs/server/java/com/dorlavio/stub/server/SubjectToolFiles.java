/*
 * Stand-in for the file host's subject-tool packages (/pub_cloud/110/<id>/applyZip/<file>), which the
 * app centre downloads, decodes with DecodeFile and unzips into its tool folder. Each package is a
 * zip of the seed's "subjectTools" entry (its files by path), XOR-encoded with the seed's
 * "subjectToolKey" (the key the program decodes with, PepApp.initKeyDecode). Part of StubServer.
 */
package com.dorlavio.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class SubjectToolFiles {

    private final StubServer server;
    private final Store store;

    SubjectToolFiles(StubServer server, Store store) {
        this.server = server;
        this.store = store;
    }

    void register() {
        for (JsonElement e : store.list("subjectTools")) {
            JsonObject tool = e.getAsJsonObject();
            String path = "/pub_cloud/110/" + Store.str(tool, "id") + "/applyZip/" + Store.str(tool, "file");
            server.route("GET", path, req -> req.sendBytes(200, "application/octet-stream", pack(tool)));
        }
    }

    private byte[] pack(JsonObject tool) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Map.Entry<String, JsonElement> f : tool.getAsJsonObject("files").entrySet()) {
                zip.putNextEntry(new ZipEntry(f.getKey()));
                zip.write(f.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        byte[] b = bytes.toByteArray();
        byte[] key = store.seed.get("subjectToolKey").getAsString().getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < b.length; i++) b[i] ^= key[i % key.length];
        return b;
    }
}
