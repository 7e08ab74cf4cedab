// Build step run by Maven (generate-sources) as a single-file Java program: unpacks the AARs, puts their
// classes on the class paths, runs Debian's aapt for R and the resource apk, and writes Robolectric's config.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;

public class AndroidPrep {
    /**
     * Absolute build output directory, set first thing in main; its parent is used as the project
     * root for the manifest and own resource folders.
     */
    static Path target;

    public static void main(String[] args) throws Exception {
        Map<String, String> a = new HashMap<>();
        // Each argument is key=value, split at the first '=' so a value may itself contain '='; an
        // argument with no '=' throws StringIndexOutOfBoundsException.
        for (String s : args) a.put(s.substring(0, s.indexOf('=')), s.substring(s.indexOf('=') + 1));
        target = Paths.get(a.get("target")).toAbsolutePath();
        Path root = target.getParent();
        List<String> runtime = list(target.resolve("aars-runtime.txt"));
        List<String> resDirs = new ArrayList<>(), packages = new ArrayList<>();
        // The LinkedHashSet drops AARs listed in both files but keeps their order, runtime first;
        // an AAR in both lists counts as runtime because of the contains check.
        for (String f : new LinkedHashSet<>(concat(runtime, list(target.resolve("aars-test.txt"))))) {
            boolean main = runtime.contains(f);
            // Each AAR gets its own folder named by the hex hash of its path string, and the .done
            // marker lets later builds skip unpacking and class copying.
            Path dir = target.resolve("aar").resolve(Integer.toHexString(f.hashCode()));
            if (!Files.exists(dir.resolve(".done"))) {
                unzip(Paths.get(f), dir);
                // Runtime AARs feed the main class output, test-only AARs feed test-classes.
                Path out = target.resolve(main ? "classes" : "test-classes");
                List<Path> jars = new ArrayList<>();
                if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
                if (Files.isDirectory(dir.resolve("libs")))
                    try (DirectoryStream<Path> ds = Files.newDirectoryStream(dir.resolve("libs"), "*.jar")) { for (Path p : ds) jars.add(p); }
                for (Path j : jars) unzipClasses(j, out);
                // The marker is written only after every jar is copied, so a build that fails
                // partway unpacks that AAR again next time.
                Files.createFile(dir.resolve(".done"));
            }
            // Resources and package names are gathered only from runtime AARs.
            if (!main) continue;
            Path res = dir.resolve("res");
            // A res folder with no entries is skipped, so aapt never gets an empty -S directory.
            if (Files.isDirectory(res) && Files.list(res).findAny().isPresent()) resDirs.add(res.toString());
            Path manifest = dir.resolve("AndroidManifest.xml");
            if (Files.exists(manifest)) {
                String m = new String(Files.readAllBytes(manifest), "UTF-8");
                int i = m.indexOf("package=\"");
                // Plain text scan of the first package attribute: package="x.y" yields x.y, found
                // by taking the text up to the next quote.
                if (i >= 0) packages.add(m.substring(i + 9, m.indexOf('"', i + 9)));
            }
        }
        Path manifest = root.resolve("src/main/AndroidManifest.xml");
        Path apk = target.resolve("android/resources.ap_");
        Path gen = target.resolve("generated-sources/aapt");
        // -f overwrites existing outputs, -m makes aapt create package folders under the -J
        // directory, and --auto-add-overlay lets later -S folders add resources not defined
        // earlier.
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", a.get("frameworkRes")));
        List<Path> own = new ArrayList<>();
        for (String r : new String[]{"src/main/res", "stubs/res"})
            if (Files.isDirectory(root.resolve(r))) own.add(root.resolve(r));
        // Project resource folders go before AAR resource folders on the command line.
        for (Path r : own) { cmd.add("-S"); cmd.add(r.toString()); }
        for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
        // The AAR packages joined with ':' make aapt write an R class for each of them as well as
        // the app's.
        cmd.addAll(Arrays.asList("-J", gen.toString(), "-F", apk.toString(), "--extra-packages", String.join(":", packages)));
        // The manifest is added after the command is built so the staleness check below also
        // covers it.
        own.add(manifest);
        // aapt reruns when the apk is missing, a project resource or the manifest is newer than
        // it, or the app's R.java is absent; changed AARs alone do not trigger it.
        if (!Files.exists(apk) || newest(own) > Files.getLastModifiedTime(apk).toMillis()
                || !Files.exists(gen.resolve("com/belrivel/youke/R.java"))) {
            Files.createDirectories(gen);
            Files.createDirectories(apk.getParent());
            Process p = new ProcessBuilder(cmd).inheritIO().start();
            // A non-zero exit aborts the build; inheritIO sends aapt's messages to the Maven log.
            if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        }
        Path cfg = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Properties t = new Properties();
        t.setProperty("android_merged_manifest", manifest.toString());
        t.setProperty("android_resource_apk", apk.toString());
        t.setProperty("android_custom_package", "com.belrivel.youke");
        try (OutputStream o = Files.newOutputStream(cfg)) { t.store(o, null); }
        Properties d = new Properties();
        // The key comes from the androidAll argument and the value is the first entry of
        // android-all.txt; an empty or missing file throws IndexOutOfBoundsException.
        d.setProperty(a.get("androidAll"), list(target.resolve("android-all.txt")).get(0));
        try (OutputStream o = Files.newOutputStream(target.resolve("test-classes/robolectric-deps.properties"))) { d.store(o, null); }
    }

    static List<String> list(Path p) throws IOException {
        List<String> l = new ArrayList<>();
        if (!Files.exists(p)) return l;
        // The content is trimmed and split on the platform path separator, blank parts are
        // dropped, and a missing file gives an empty list.
        for (String s : new String(Files.readAllBytes(p), "UTF-8").trim().split(File.pathSeparator))
            if (!s.isEmpty()) l.add(s);
        return l;
    }

    static List<String> concat(List<String> x, List<String> y) { List<String> l = new ArrayList<>(x); l.addAll(y); return l; }

    static long newest(List<Path> paths) throws IOException {
        long t = 0;
        for (Path r : paths)
            try (java.util.stream.Stream<Path> s = Files.walk(r)) {
                // Files.walk includes its start path, so a plain file such as the manifest counts
                // by its own time.
                for (Path p : (Iterable<Path>) s::iterator) t = Math.max(t, Files.getLastModifiedTime(p).toMillis());
            }
        return t;
    }

    static void unzip(Path zip, Path dir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path p = dir.resolve(e.getName()).normalize();
                // Entries whose normalized path falls outside the target folder are skipped.
                if (!p.startsWith(dir)) continue;
                if (e.isDirectory()) { Files.createDirectories(p); continue; }
                Files.createDirectories(p.getParent());
                Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void unzipClasses(Path jar, Path out) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String n = e.getName();
                // META-INF entries, module-info and directory entries are skipped; a class in a
                // later jar overwrites one with the same name from an earlier jar.
                if (e.isDirectory() || n.startsWith("META-INF/") || n.endsWith("module-info.class")) continue;
                Path p = out.resolve(n).normalize();
                Files.createDirectories(p.getParent());
                Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
