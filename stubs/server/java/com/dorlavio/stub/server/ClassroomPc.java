/*
 * Stand-in for the classroom PC that the remote control (com.dorlavio.remotecontroller) drives over
 * TCP. Plain Java: it listens on 127.0.0.1, speaks the frame protocol of the phone's MsgPkt /
 * DataDecoder (big-endian: int total_len = bytes after it, short cmd, int json_len, int raw_len,
 * short raw_type, json bytes, raw bytes), answers the phone's hello (3603) with the class it holds
 * (3500, or 3600 if set: address, chapter, group, courseware player URL on the stand-in HTTP server), sends the
 * PC-to-phone commands when asked (page turns 4010-4015, pen 4020/4021, leave 3502) and keeps
 * every frame it receives, decoded by its command. Its class comes from the "classroomPc" key of
 * seed.json. qrText() is the text of the QR code the real PC shows; qrImage() that code as an image.
 */
package com.dorlavio.stub.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class ClassroomPc {

    /** One frame the PC received from the phone. */
    public static final class Frame {
        public final int cmd;
        public final String json;
        public final short rawType;
        public final byte[] raw;

        Frame(int cmd, String json, short rawType, byte[] raw) {
            this.cmd = cmd;
            this.json = json;
            this.rawType = rawType;
            this.raw = raw;
        }

        /** The JSON body as an object; null when the body is empty or not a JSON object. */
        public JsonObject body() {
            try {
                return json.isEmpty() ? null : JsonParser.parseString(json).getAsJsonObject();
            } catch (RuntimeException e) {
                return null;
            }
        }

        /** The frame as the PC reads it, e.g. "3085 图片选中 select_index=2". */
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder().append(cmd).append(' ').append(name(cmd));
            if (cmd == 3070 && raw.length == 2) {
                sb.append(' ').append(mouse(raw));
            } else if (!json.isEmpty()) {
                sb.append(' ').append(json);
            }
            if (cmd != 3070 && raw.length > 0) {
                sb.append(" raw_type=").append(rawType).append(" raw=").append(raw.length).append(" bytes");
                if (raw.length > 3 && (raw[0] & 0xff) == 0xFF && (raw[1] & 0xff) == 0xD8) sb.append(" (JPEG)");
            }
            return sb.toString();
        }
    }

    private final ServerSocket socket;
    private final JsonObject classData;
    private final String httpBase;
    private final String nbToken = UUID.randomUUID().toString().replace("-", "");
    private final List<Frame> frames = new ArrayList<>();
    private volatile Socket phone;
    private volatile JsonObject teacher;
    private volatile boolean log;
    private volatile int agreeCmd = 3500;

    private ClassroomPc(String httpBase) throws IOException {
        this.httpBase = httpBase;
        try (InputStream in = ClassroomPc.class.getResourceAsStream("/seed.json")) {
            if (in == null) throw new IllegalStateException("seed.json is not on the classpath");
            classData = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("classroomPc");
        }
        socket = new ServerSocket();
        socket.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 5);
        Thread t = new Thread(this::acceptLoop, "classroom-pc");
        t.setDaemon(true);
        t.start();
    }

    /** Starts the PC on a free port of 127.0.0.1; its player URL points at the stand-in HTTP server. */
    public static ClassroomPc start(StubServer http) {
        try {
            return new ClassroomPc(http.baseUrl());
        } catch (IOException e) {
            throw new IllegalStateException("classroom pc: cannot start", e);
        }
    }

    public String ip() {
        return "127.0.0.1";
    }

    public int port() {
        return socket.getLocalPort();
    }

    /** The text of the PC's QR code: what QrIpPortBean reads (RemoteFrom "1" = courseware on the PC; null: a code without it). */
    public String qrText(String remoteFrom) {
        JsonObject qr = new JsonObject();
        if (remoteFrom != null) qr.addProperty("RemoteFrom", remoteFrom);
        qr.addProperty("IP", ip());
        qr.addProperty("Port", port());
        qr.addProperty("FullTopic", "classroom/" + Store.str(classData, "roomId"));
        return qr.toString();
    }

    /** The QR code of qrText as a black-on-white luminance image (see qrLuma). */
    public byte[] qrImage(String remoteFrom, int size) {
        return qrLuma(qrText(remoteFrom), size);
    }

    /**
     * Any text as a QR code image, size x size luminance bytes (0 = black, 255 = white). About one text in a
     * hundred gives, with zxing's chosen mask, a code that zxing's own reader can't find in a perfect synthetic
     * image; then the next mask pattern whose image reads back is taken.
     */
    public static byte[] qrLuma(String text, int size) {
        try {
            byte[] luma = null;
            for (int mask = -1; mask < 8; mask++) {
                Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
                hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
                hints.put(EncodeHintType.MARGIN, 2);
                if (mask >= 0) hints.put(EncodeHintType.QR_MASK_PATTERN, mask);
                BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
                luma = new byte[size * size];
                for (int y = 0; y < size; y++) {
                    for (int x = 0; x < size; x++) {
                        luma[y * size + x] = (byte) (m.get(x, y) ? 0 : 255);
                    }
                }
                if (text.equals(readBack(luma, size))) break;
            }
            return luma;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String readBack(byte[] luma, int size) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(luma, size, size, 0, 0, size, size, false);
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints).getText();
        } catch (Exception e) {
            return null;
        }
    }

    /** The course id of the courseware the PC shows (the last path part of its player URL). */
    public String coursewareId() {
        return Store.str(classData.getAsJsonObject("courseware"), "id");
    }

    public String groupId() {
        return Store.str(classData.getAsJsonObject("groupInfo"), "g_id");
    }

    /** The teacher's hello (3603 body) of the current connection, or null before it came. */
    public JsonObject teacher() {
        return teacher;
    }

    public boolean connected() {
        Socket s = phone;
        return s != null && !s.isClosed();
    }

    /** Every frame received so far, in arrival order. */
    public List<Frame> frames() {
        synchronized (frames) {
            return new ArrayList<>(frames);
        }
    }

    /** The frames received with that command. */
    public List<Frame> frames(int cmd) {
        List<Frame> out = new ArrayList<>();
        for (Frame f : frames()) if (f.cmd == cmd) out.add(f);
        return out;
    }

    /** Received commands in order, e.g. [3603, 3089, 3090]. */
    public List<Integer> cmds() {
        List<Integer> out = new ArrayList<>();
        for (Frame f : frames()) out.add(f.cmd);
        return out;
    }

    /** Waits up to millis for a frame with that command; returns the first, or null. */
    public Frame await(int cmd, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        synchronized (frames) {
            while (true) {
                for (Frame f : frames) if (f.cmd == cmd) return f;
                long left = end - System.currentTimeMillis();
                if (left <= 0) return null;
                frames.wait(left);
            }
        }
    }

    /** Prints every received frame, one a line. */
    public void print() {
        for (Frame f : frames()) System.out.println("classroom pc <- " + f);
    }

    public void setLog(boolean log) {
        this.log = log;
    }

    // ---- PC -> phone ----

    /** The courseware moved to page (0-based): 4010 previous, 4011 next, 4012 slide, 4015 PPT page turn. */
    public void pageTurned(int cmd, int page, String info) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("page", String.valueOf(page));
        o.addProperty("step", "0");
        o.addProperty("info", info);
        send(cmd, o.toString(), (short) 0, null);
    }

    /** Pen state (4020, type e.g. "pen") or pen strokes (4021, cmd a "javascript:..." URL). */
    public void pen(int cmd, String type, String jsCmd) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("type", type);
        o.addProperty("cmd", jsCmd);
        send(cmd, o.toString(), (short) 0, null);
    }

    /** The lesson ended on the PC (3502). */
    public void leave() throws IOException {
        send(3502, null, (short) 0, null);
    }

    /** The command the PC agrees to a hello with: 3500 (default), or 3600 as the PC of the online mode does. */
    public void agreeWith(int cmd) {
        agreeCmd = cmd;
    }

    /** Closes the phone's connection from the PC side (the phone sees the link drop). */
    public void dropPhone() throws IOException {
        Socket s = phone;
        if (s != null) s.close();
    }

    public void stop() {
        try {
            socket.close();
            dropPhone();
        } catch (IOException ignored) {
        }
    }

    /** The QrClassResult the PC answers a hello with: its own class, the teacher from the hello. */
    JsonObject classResult() {
        JsonObject cw = classData.getAsJsonObject("courseware");
        JsonObject login = new JsonObject();
        login.addProperty("token", nbToken);
        JsonObject t = teacher;
        login.addProperty("nickname", t == null ? "" : Store.str(t, "nickName"));
        login.addProperty("uid", t == null ? "" : Store.str(t, "userId"));
        JsonObject nb = new JsonObject();
        nb.add("loginInfo", login);
        nb.addProperty("CourseTitle", Store.str(cw, "title"));
        nb.addProperty("PlayerUrl", httpBase + "/jxw-web/classroom/player/" + coursewareId() + "?page=" + Store.str(cw, "currentPage"));
        nb.addProperty("CurrentPage", cw.get("currentPage").getAsInt());
        nb.addProperty("Pages", cw.get("pages").getAsInt());
        JsonObject r = new JsonObject();
        r.addProperty("IP", ip());
        r.addProperty("Port", port());
        r.add("chaptersInfo", classData.getAsJsonObject("chaptersInfo").deepCopy());
        r.add("nbAuth", nb);
        r.add("groupInfo", classData.getAsJsonObject("groupInfo").deepCopy());
        return r;
    }

    // ---- frames ----

    private void acceptLoop() {
        while (!socket.isClosed()) {
            try {
                Socket s = socket.accept();
                Socket old = phone;
                phone = s;
                if (old != null) old.close();
                Thread t = new Thread(() -> read(s), "classroom-pc-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (socket.isClosed()) return;
            }
        }
    }

    private void read(Socket s) {
        try (Socket conn = s) {
            DataInputStream in = new DataInputStream(conn.getInputStream());
            while (true) {
                int total;
                try {
                    total = in.readInt();
                } catch (IOException e) {
                    return;
                }
                if (total < 12) throw new IOException("bad frame length " + total);
                byte[] rest = new byte[total];
                in.readFully(rest);
                ByteBuffer b = ByteBuffer.wrap(rest);
                int cmd = b.getShort() & 0xffff;
                int jsonLen = b.getInt();
                int rawLen = b.getInt();
                short rawType = b.getShort();
                if (jsonLen < 0 || rawLen < 0 || jsonLen + rawLen != total - 12) {
                    throw new IOException("frame " + cmd + ": json " + jsonLen + " + raw " + rawLen + " != " + (total - 12));
                }
                byte[] json = new byte[jsonLen];
                b.get(json);
                byte[] raw = new byte[rawLen];
                b.get(raw);
                // 3070 carries the mouse bytes in both parts; they are not text.
                String text = cmd == 3070 ? "" : new String(json, StandardCharsets.UTF_8);
                Frame f = new Frame(cmd, text, rawType, raw);
                if (log) System.out.println("classroom pc <- " + f);
                if (cmd == 3603) {
                    teacher = f.body();
                    send(agreeCmd, classResult().toString(), (short) 0, null);
                }
                synchronized (frames) {
                    frames.add(f);
                    frames.notifyAll();
                }
            }
        } catch (IOException e) {
            if (log) System.out.println("classroom pc: " + e);
        }
    }

    private synchronized void send(int cmd, String json, short rawType, byte[] raw) throws IOException {
        Socket s = phone;
        if (s == null || s.isClosed()) throw new IOException("no phone connected");
        byte[] j = json == null ? new byte[0] : json.getBytes(StandardCharsets.UTF_8);
        byte[] r = raw == null ? new byte[0] : raw;
        ByteBuffer b = ByteBuffer.allocate(16 + j.length + r.length);
        b.putInt(12 + j.length + r.length).putShort((short) cmd).putInt(j.length).putInt(r.length).putShort(rawType);
        b.put(j).put(r);
        OutputStream out = s.getOutputStream();
        out.write(b.array());
        out.flush();
        if (log) System.out.println("classroom pc -> " + cmd + " " + (json == null ? "" : json));
    }

    // ---- names of section 5 ----

    static String name(int cmd) {
        switch (cmd) {
            case 3603: return "教师信息";
            case 3001: return "上传图片";
            case 3002: return "上传图片(云)";
            case 3003: return "关闭图片";
            case 3020: return "开始直播";
            case 3021: return "结束直播";
            case 3022: return "暂停直播";
            case 3023: return "直播方向";
            case 3030: return "显示计时器";
            case 3031: return "开始计时";
            case 3032: return "暂停计时";
            case 3033: return "重置计时";
            case 3034: return "关闭计时器";
            case 3040: return "切到课件";
            case 3041: return "切到教材";
            case 3050: return "打开聚光灯";
            case 3051: return "聚光灯区域";
            case 3052: return "关闭聚光灯";
            case 3060: return "打开激光笔";
            case 3061: return "激光笔轨迹";
            case 3062: return "关闭激光笔";
            case 3063: return "画笔状态";
            case 3064: return "画笔轨迹";
            case 3070: return "鼠标";
            case 3080: return "图片缩放";
            case 3082: return "清除笔迹";
            case 3083: return "旋转图片";
            case 3084: return "返回图片列表";
            case 3085: return "图片选中";
            case 3086: return "涂鸦路径";
            case 3087: return "PPT上一页";
            case 3088: return "PPT下一页";
            case 3089: return "课件上一页";
            case 3090: return "课件下一页";
            case 3091: return "课件跳页";
            default: return "未知";
        }
    }

    /** The two mouse bytes: [dx, dy] a move, [code, 0x80] a button, [0x80, 0x80] a heartbeat. */
    static String mouse(byte[] b) {
        int a = b[0] & 0xff;
        int c = b[1] & 0xff;
        if (a == 0x80 && c == 0x80) return "heartbeat";
        if (c == 0x80 && a >= 1 && a <= 6) {
            String[] names = {"left down", "left up", "middle down", "middle up", "right down", "right up"};
            return names[a - 1];
        }
        return "move dx=" + b[0] + " dy=" + b[1];
    }
}
