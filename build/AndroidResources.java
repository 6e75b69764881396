/*
 * Builds app.apk for Robolectric in a set order. main skips the work when that apk is newer than
 * every input. Otherwise it unpacks the AARs, patches their values files, writes ids.xml and
 * public.xml, runs aapt, and then rewrites aapt's output. The anim/attr exchange happens in two
 * places that must agree: swapText edits hex literals in the generated R sources, while swapApk
 * walks resources.arsc and binary XML through swapTable, swapPackage, swapXml and swapValue, all
 * of which pass ids through swapId. The methods share only the constants ANIM and SWAP.
 */
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Build step (run by Maven as `java build/AndroidResources.java BASEDIR FRAMEWORK_APK`): unpacks the AARs
 * that Maven copied to target/aar (classes into target/classes), compiles the app's and the AARs'
 * resources with Debian's aapt v1 into target/app.apk for Robolectric, pins the ids of the committed
 * R.java through a generated public.xml and writes the libraries' R classes to
 * target/generated-sources/r. aapt v1 insists that type 0x01 is attr while R.java puts anim there, so
 * anim is compiled as type 0x03 and the two type ids are exchanged afterwards in the apk and R files.
 */
public class AndroidResources {
    /**
     * swapId, writePublic and swapPackage use these two ids, but swapText matches the literals
     * 0x7f01 and 0x7f03 on its own, so changing a constant means changing swapText too.
     */
    static final int ANIM = 0x01, SWAP = 0x03;

    public static void main(String[] args) throws Exception {
        Path base = Path.of(args[0]), target = base.resolve("target");
        Path stamp = target.resolve("app.apk");
        // app.apk is also the stamp: the work is skipped only when its time is strictly later than
        // the newest file under these inputs, so an equal time still rebuilds; missing inputs
        // count as 0.
        if (Files.exists(stamp) && newest(base.resolve("src/main/res"), base.resolve("src/main/AndroidManifest.xml"),
                base.resolve("src/main/java/net/mirovan/youzeng/R.java"), target.resolve("aar"),
                base.resolve("build")) < Files.getLastModifiedTime(stamp).toMillis()) {
            return;
        }
        Path work = target.resolve("aapt");
        // Clearing both trees keeps the resources and R classes of a removed AAR out of this run;
        // target/classes is never cleared, so older class files stay.
        delete(work);
        Path classes = target.resolve("classes"), gen = target.resolve("generated-sources/r");
        delete(gen);
        Files.createDirectories(classes);
        List<String> resDirs = new ArrayList<>(), packages = new ArrayList<>();
        // listFiles gives null when target/aar is missing, so that directory must exist; sorting
        // by name sets the -S order and decides which AAR's class file wins, since unzip
        // overwrites.
        File[] aars = target.resolve("aar").toFile().listFiles();
        java.util.Arrays.sort(aars);
        for (File aar : aars) {
            Path dir = work.resolve("aar").resolve(aar.getName());
            unzip(aar.toPath(), dir);
            for (Path jar : list(dir, "classes.jar", "libs")) {
                unzip(jar, classes);
            }
            Path res = dir.resolve("res");
            // Only an AAR with both res and R.txt adds resources and a package; any other AAR adds
            // classes alone.
            if (Files.isDirectory(res) && Files.exists(dir.resolve("R.txt"))) {
                fixValues(res);
                resDirs.add(res.toString());
                // The first package="..." attribute of the AAR manifest names the package; a
                // duplicate is listed once, and without a match the resources are still used.
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
                if (m.find() && !packages.contains(m.group(1))) {
                    packages.add(m.group(1));
                }
            }
        }
        Path appRes = base.resolve("src/main/res"), genRes = work.resolve("res");
        Files.createDirectories(genRes.resolve("values"));
        writeIds(appRes, resDirs, genRes.resolve("values/ids.xml"));
        writePublic(base.resolve("src/main/java/net/mirovan/youzeng/R.java"), appRes, genRes.resolve("values/public.xml"));
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-S", appRes.toString(), "-S", genRes.toString()));
        for (String r : resDirs) {
            cmd.add("-S");
            cmd.add(r);
        }
        if (Files.isDirectory(base.resolve("src/main/assets"))) {
            cmd.addAll(List.of("-A", base.resolve("src/main/assets").toString()));
        }
        Path rawApk = work.resolve("raw.apk");
        Files.createDirectories(gen);
        cmd.addAll(List.of("-I", args[1], "-F", rawApk.toString(), "-J", gen.toString(),
                "--custom-package", "net.mirovan.youzeng.aapt", "--extra-packages", String.join(":", packages)));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }
        // aapt's R for the app is removed; only the libraries' R classes stay under gen.
        delete(gen.resolve("net/mirovan/youzeng/aapt"));
        try (Stream<Path> s = Files.walk(gen)) {
            for (Path f : (Iterable<Path>) s.filter(f -> f.toString().endsWith(".java"))::iterator) {
                Files.writeString(f, swapText(Files.readString(f)));
            }
        }
        swapApk(rawApk, stamp);
    }

    static long newest(Path... paths) throws IOException {
        long t = 0;
        for (Path p : paths) {
            if (Files.exists(p)) {
                try (Stream<Path> s = Files.walk(p)) {
                    for (Path f : (Iterable<Path>) s::iterator) {
                        t = Math.max(t, Files.getLastModifiedTime(f).toMillis());
                    }
                }
            }
        }
        return t;
    }

    static List<Path> list(Path dir, String jar, String libs) throws IOException {
        List<Path> out = new ArrayList<>();
        if (Files.exists(dir.resolve(jar))) {
            out.add(dir.resolve(jar));
        }
        if (Files.isDirectory(dir.resolve(libs))) {
            try (Stream<Path> s = Files.list(dir.resolve(libs))) {
                s.filter(f -> f.toString().endsWith(".jar")).forEach(out::add);
            }
        }
        return out;
    }

    /**
     * Extracts file entries into to, overwriting existing files and creating parents as needed;
     * META-INF/ entries are skipped, and so is any entry whose normalized path leaves to, such as
     * ../x.
     */
    static void unzip(Path zip, Path to) throws IOException {
        try (ZipFile z = new ZipFile(zip.toFile())) {
            for (Enumeration<? extends ZipEntry> e = z.entries(); e.hasMoreElements(); ) {
                ZipEntry entry = e.nextElement();
                Path out = to.resolve(entry.getName()).normalize();
                if (entry.isDirectory() || !out.startsWith(to) || entry.getName().startsWith("META-INF/")) {
                    continue;
                }
                Files.createDirectories(out.getParent());
                try (InputStream in = z.getInputStream(entry)) {
                    Files.write(out, in.readAllBytes());
                }
            }
        }
    }

    /**
     * Reverse path order deletes a/b/c before a/b before a, so each directory is already empty
     * when it is reached; a missing p does nothing and failed deletes are ignored.
     */
    static void delete(Path p) throws IOException {
        if (Files.exists(p)) {
            try (Stream<Path> s = Files.walk(p)) {
                s.sorted(java.util.Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
            }
        }
    }

    /** Newer value syntax that aapt v1 rejects. */
    static void fixValues(Path res) throws IOException {
        // Only XML files in folders whose name starts with values, such as values-v21, are
        // touched.
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : (Iterable<Path>) s.filter(f -> f.getParent().getFileName().toString().startsWith("values")
                    && f.toString().endsWith(".xml"))::iterator) {
                String x = Files.readString(f);
                // <id name="foo"/> becomes <item type="id" name="foo"/>, and the format attribute
                // is dropped from declarations of android: attrs in either attribute order, e.g.
                // <attr format="color" name="android:textColor" becomes <attr
                // name="android:textColor".
                String y = x.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                        .replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", "<attr name=\"$1\"")
                        .replaceAll("<attr name=\"(android:[^\"]+)\" format=\"[^\"]*\"", "<attr name=\"$1\"");
                if (!x.equals(y)) {
                    Files.writeString(f, y);
                }
            }
        }
    }

    /** Declares every @+id name as a value, so that forward @id references and public ids resolve. */
    static void writeIds(Path appRes, List<String> resDirs, Path out) throws IOException {
        // The TreeSet drops duplicates and sorts, so each id is declared once, in the same order
        // every run.
        TreeSet<String> ids = new TreeSet<>();
        List<Path> dirs = new ArrayList<>();
        dirs.add(appRes);
        resDirs.forEach(r -> dirs.add(Path.of(r)));
        Pattern id = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");
        for (Path d : dirs) {
            try (Stream<Path> s = Files.walk(d)) {
                for (Path f : (Iterable<Path>) s.filter(f -> f.toString().endsWith(".xml"))::iterator) {
                    Matcher m = id.matcher(Files.readString(f));
                    while (m.find()) {
                        ids.add(m.group(1));
                    }
                }
            }
        }
        StringBuilder sb = new StringBuilder("<resources>\n");
        ids.forEach(i -> sb.append("<item type=\"id\" name=\"").append(i).append("\"/>\n"));
        Files.writeString(out, sb.append("</resources>\n"));
    }

    /** Pins each id of R.java whose resource the app ships; anim goes to type SWAP until the exchange. */
    static void writePublic(Path rJava, Path appRes, Path out) throws IOException {
        Map<String, TreeSet<String>> have = new LinkedHashMap<>();
        try (Stream<Path> s = Files.walk(appRes)) {
            for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                // The type is the folder name up to the first dash and the name is the file name
                // up to the first dot: drawable-xhdpi/bg.9.png gives drawable and bg.
                String dir = f.getParent().getFileName().toString().split("-")[0];
                String name = f.getFileName().toString().replaceFirst("\\..*$", "");
                if (!dir.equals("values")) {
                    have.computeIfAbsent(dir, k -> new TreeSet<>()).add(name);
                }
                if (!f.toString().endsWith(".xml")) {
                    continue;
                }
                // Only string, string-array, color, dimen, style and item type="id" declarations
                // and @+id uses are collected; values of other kinds get no public entry.
                Matcher m = Pattern.compile("<(string-array|string|color|dimen|style|item type=\"id\")[^>]*?name=\"([^\"]+)\"|@\\+id/([A-Za-z0-9_]+)")
                        .matcher(Files.readString(f));
                while (m.find()) {
                    String type = m.group(3) != null || m.group(1).startsWith("item") ? "id"
                            : m.group(1).equals("string-array") ? "array" : m.group(1);
                    have.computeIfAbsent(type, k -> new TreeSet<>()).add(m.group(3) != null ? m.group(3) : m.group(2));
                }
            }
        }
        StringBuilder sb = new StringBuilder("<resources>\n");
        String type = null;
        // Each class X { sets the current type, and each int name = 0x with exactly eight
        // lowercase hex digits is an id of that type, so int[] styleable arrays never match.
        Pattern line = Pattern.compile("class (\\w+) \\{|int (\\w+) = 0x([0-9a-f]{8});");
        Matcher m = line.matcher(Files.readString(rJava));
        while (m.find()) {
            if (m.group(1) != null) {
                type = m.group(1);
                continue;
            }
            TreeSet<String> names = have.getOrDefault(type, new TreeSet<>());
            String name = m.group(2);
            for (String n : names) {
                // Dots in a resource name are underscores in R, so style Theme.App matches field
                // Theme_App and the entry keeps the dotted name.
                if (n.replace('.', '_').equals(name)) {
                    long id = Long.parseLong(m.group(3), 16);
                    // Anim moves to SWAP: 0x7f010005 & 0xff00ffff gives 0x7f000005, and OR-ing
                    // 0x30000 gives 0x7f030005.
                    if (((id >> 16) & 0xff) == ANIM) {
                        id = (id & 0xff00ffffL) | ((long) SWAP << 16);
                    }
                    sb.append(String.format("<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, n, id));
                }
            }
        }
        Files.writeString(out, sb.append("</resources>\n"));
    }

    /**
     * One pass over the original text exchanges the prefixes, so 0x7f010005 becomes 0x7f030005 and
     * the other way round, and a replaced literal is never swapped again; only lowercase literals
     * match.
     */
    static String swapText(String s) {
        Matcher m = Pattern.compile("0x7f0([13])").matcher(s);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            m.appendReplacement(sb, m.group(1).equals("1") ? "0x7f03" : "0x7f01");
        }
        return m.appendTail(sb).toString();
    }

    /**
     * Only app ids (top byte 0x7f) of type ANIM or SWAP change: 0x7f030002 becomes 0x7f010002,
     * while 0x01010000 and 0x7f020001 stay as they are; >>> keeps sign extension out of the
     * top-byte test.
     */
    static int swapId(int v) {
        int type = (v >> 16) & 0xff;
        if ((v >>> 24) == 0x7f && (type == ANIM || type == SWAP)) {
            return (v & 0xff00ffff) | ((type == ANIM ? SWAP : ANIM) << 16);
        }
        return v;
    }

    /** Patches a Res_value at pos: references and attribute references are swapped. */
    static void swapValue(ByteBuffer b, int pos) {
        // A Res_value keeps its dataType at pos + 3 and its data at pos + 4; 0x07 and 0x08 are the
        // dynamic forms of reference and attribute, and every other type keeps its data.
        int dataType = b.get(pos + 3) & 0xff;
        if (dataType == 0x01 || dataType == 0x02 || dataType == 0x07 || dataType == 0x08) {
            b.putInt(pos + 4, swapId(b.getInt(pos + 4)));
        }
    }

    static void swapApk(Path in, Path out) throws IOException {
        try (ZipFile z = new ZipFile(in.toFile());
             ZipOutputStream zo = new ZipOutputStream(Files.newOutputStream(out))) {
            for (Enumeration<? extends ZipEntry> e = z.entries(); e.hasMoreElements(); ) {
                ZipEntry entry = e.nextElement();
                byte[] data;
                try (InputStream is = z.getInputStream(entry)) {
                    data = is.readAllBytes();
                }
                // The buffer wraps data, so every patch changes the bytes written below.
                ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
                if (entry.getName().equals("resources.arsc")) {
                    swapTable(b);
                } else if (data.length > 8 && b.getShort(0) == 0x0003) {
                    swapXml(b);
                }
                // A fresh entry carries only the name, so the input's times and compression are
                // not copied and entries default to deflate.
                ZipEntry o = new ZipEntry(entry.getName());
                // ZipOutputStream needs size and CRC set before a STORED entry; the CRC covers the
                // patched bytes.
                if (entry.getName().equals("resources.arsc")) {
                    CRC32 crc = new CRC32();
                    crc.update(data);
                    o.setMethod(ZipEntry.STORED);
                    o.setSize(data.length);
                    o.setCrc(crc.getValue());
                }
                zo.putNextEntry(o);
                zo.write(data);
                zo.closeEntry();
            }
        }
    }

    static void swapTable(ByteBuffer b) {
        // Top-level chunks are stepped by their size fields, from the header length up to the
        // total size; only package chunks (0x0200) are patched.
        int pos = b.getShort(2) & 0xffff, end = b.getInt(4);
        while (pos < end) {
            int type = b.getShort(pos) & 0xffff, size = b.getInt(pos + 4);
            if (type == 0x0200) {
                swapPackage(b, pos, size);
            }
            pos += size;
        }
    }

    static void swapPackage(ByteBuffer b, int start, int size) {
        int header = b.getShort(start + 2) & 0xffff;
        // The type-name pool offset sits at byte 268, after the chunk header, package id and
        // 128-char name; type ids are 1-based, so ANIM's name is at index 0 and SWAP's at index 2.
        int typeStrings = start + b.getInt(start + 268);
        // exchange the names of types 1 and 3 in the type string pool
        int offsets = typeStrings + (b.getShort(typeStrings + 2) & 0xffff);
        int first = b.getInt(offsets + 4 * (ANIM - 1));
        b.putInt(offsets + 4 * (ANIM - 1), b.getInt(offsets + 4 * (SWAP - 1)));
        b.putInt(offsets + 4 * (SWAP - 1), first);
        int pos = start + header;
        while (pos < start + size) {
            int type = b.getShort(pos) & 0xffff, chunk = b.getInt(pos + 4);
            // Spec (0x0202) and type (0x0201) chunks hold their type id at byte 8, which is
            // exchanged to follow the names.
            if (type == 0x0202 || type == 0x0201) {
                int id = b.get(pos + 8) & 0xff;
                if (id == ANIM || id == SWAP) {
                    b.put(pos + 8, (byte) (id == ANIM ? SWAP : ANIM));
                }
            }
            if (type == 0x0201) {
                // Entry count and data start sit at bytes 12 and 16, with the offset array after
                // the header; an offset of -1 means the entry has no value in this configuration.
                int count = b.getInt(pos + 12), entries = pos + b.getInt(pos + 16);
                int offs = pos + (b.getShort(pos + 2) & 0xffff);
                for (int i = 0; i < count; i++) {
                    int off = b.getInt(offs + 4 * i);
                    if (off == -1) {
                        continue;
                    }
                    int e = entries + off;
                    // Flag 0x0001 marks a map entry: a parent id at +8, a count at +12, then count
                    // 12-byte pairs of attribute id and Res_value, all swapped; a plain entry has
                    // one Res_value after its header.
                    int entrySize = b.getShort(e) & 0xffff, flags = b.getShort(e + 2) & 0xffff;
                    if ((flags & 0x0001) != 0) {
                        b.putInt(e + 8, swapId(b.getInt(e + 8)));
                        int n = b.getInt(e + 12);
                        for (int k = 0, m = e + entrySize; k < n; k++, m += 12) {
                            b.putInt(m, swapId(b.getInt(m)));
                            swapValue(b, m + 4);
                        }
                    } else {
                        swapValue(b, e + entrySize);
                    }
                }
            }
            pos += chunk;
        }
    }

    static void swapXml(ByteBuffer b) {
        int pos = b.getShort(2) & 0xffff, end = b.getInt(4);
        while (pos < end) {
            int type = b.getShort(pos) & 0xffff, header = b.getShort(pos + 2) & 0xffff, size = b.getInt(pos + 4);
            // The resource map (0x0180) is a plain list of attribute ids after the chunk header.
            if (type == 0x0180) {
                for (int i = pos + header; i < pos + size; i += 4) {
                    b.putInt(i, swapId(b.getInt(i)));
                }
            } else if (type == 0x0102) {
                // The start-element extension gives attribute start, size and count at bytes 8, 10
                // and 12; each attribute's typed value sits 12 bytes in.
                int ext = pos + header;
                int attrStart = b.getShort(ext + 8) & 0xffff, attrSize = b.getShort(ext + 10) & 0xffff;
                int count = b.getShort(ext + 12) & 0xffff;
                for (int i = 0; i < count; i++) {
                    swapValue(b, ext + attrStart + i * attrSize + 12);
                }
            } else if (type == 0x0104) {
                // A CDATA chunk (0x0104) holds its typed value 4 bytes past its header.
                swapValue(b, pos + header + 4);
            }
            pos += size;
        }
    }
}
