// Build helper run by exec-maven-plugin (JDK only): copies the sources to compile and does the Android resource steps.
//   java tools/AndroidBuild.java copy <excludes> <src>=<dst>...
//   java tools/AndroidBuild.java android key=value...   (see the pom for the keys)
// "android": unpacks the resolved AARs (classes into the class folders, res rewritten for Debian's aapt 1),
// merges the manifests, runs aapt once (R of the app package, resource package .ap_), writes the R classes of the
// library packages whose code reads its R and the extra R package from aapt's R.txt, and Robolectric's test_config.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Holds two commands. "copy" runs through static helpers alone. "android" builds an instance whose
 * map o carries the key=value options and whose work folder takes every generated file. run reads
 * the option keys manifest, res, assets, aapt, framework, package, appId, minSdk, targetSdk, genR,
 * genLibR, testResources, classes, testClasses, aarsMain and aarsTest; noRes and extraR may be
 * left out.
 */
public class AndroidBuild {
    /**
     * Namespace used with getAttributeNS/setAttributeNS to read and write android: attributes.
     * parse makes the DOM namespace-aware, so the prefix an AAR uses does not matter.
     */
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    /**
     * Namespace of tools: attributes: tools:node decides whether an AAR element is merged, and
     * cleanAttributes strips every attribute in it from the written manifest.
     */
    static final String TOOLS_NS = "http://schemas.android.com/tools";

    public static void main(String[] args) throws Exception {
        if (args.length > 0 && args[0].equals("copy")) {
            copy(args);
        } else if (args.length > 0 && args[0].equals("android")) {
            Map<String, String> opts = new HashMap<>();
            for (int i = 1; i < args.length; i++) {
                // Only the first '=' splits, so a value may contain '=': "work=out/a=b" gives key
                // "work" and value "out/a=b". An argument without '=' makes substring(0, -1)
                // throw, and a repeated key keeps its last value.
                int eq = args[i].indexOf('=');
                opts.put(args[i].substring(0, eq), args[i].substring(eq + 1));
            }
            new AndroidBuild(opts).run();
        } else {
            System.err.println("usage: AndroidBuild copy <excludes> <src>=<dst>... | android key=value...");
            // Exit code 2 marks a usage error, apart from the exit code 1 used when aapt fails.
            System.exit(2);
        }
    }

    // ---------------------------------------------------------------- copy

    /** Mirrors each src folder into dst (dst emptied first), leaving out files matching the comma-separated globs. */
    static void copy(String[] args) throws IOException {
        List<PathMatcher> excludes = new ArrayList<>();
        // An empty or all-blank exclude argument gives no matchers, so nothing is excluded.
        // args[1] must still be present, since the first src=dst pair is args[2].
        for (String glob : args[1].split(",")) {
            if (!glob.trim().isEmpty()) excludes.add(FileSystems.getDefault().getPathMatcher("glob:" + glob.trim()));
        }
        int copied = 0, skipped = 0;
        for (int i = 2; i < args.length; i++) {
            int eq = args[i].indexOf('=');
            // The pair splits at its first '=', so a src path cannot contain '='.
            Path src = Paths.get(args[i].substring(0, eq)), dst = Paths.get(args[i].substring(eq + 1));
            // dst is emptied and recreated before src is checked. A missing src therefore still
            // leaves an empty dst, and files removed from src do not linger in dst.
            deleteTree(dst);
            Files.createDirectories(dst);
            if (!Files.isDirectory(src)) continue;
            List<Path> files;
            try (Stream<Path> s = Files.walk(src)) {
                files = s.filter(Files::isRegularFile).collect(Collectors.toList());
            }
            for (Path f : files) {
                Path rel = src.relativize(f);
                if (excludes.stream().anyMatch(m -> m.matches(rel))) {
                    skipped++;
                    continue;
                }
                Path to = dst.resolve(rel);
                Files.createDirectories(to.getParent());
                // No REPLACE_EXISTING is needed because dst was just emptied. COPY_ATTRIBUTES
                // keeps the source timestamps on the copies.
                Files.copy(f, to, StandardCopyOption.COPY_ATTRIBUTES);
                copied++;
            }
        }
        System.out.println("[AndroidBuild] sources: " + copied + " copied, " + skipped + " excluded");
    }

    /**
     * Deletes depth-first: each file as it is visited, and each folder in postVisitDirectory once
     * its contents are gone. A path that does not exist is a no-op, which lets callers clear
     * output folders on a first run.
     */
    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        Files.walkFileTree(p, new SimpleFileVisitor<Path>() {
            @Override public FileVisitResult visitFile(Path f, BasicFileAttributes a) throws IOException {
                Files.delete(f);
                return FileVisitResult.CONTINUE;
            }
            @Override public FileVisitResult postVisitDirectory(Path d, IOException e) throws IOException {
                Files.delete(d);
                return FileVisitResult.CONTINUE;
            }
        });
    }

    // ---------------------------------------------------------------- android

    final Map<String, String> o;
    /**
     * Root of everything run generates: the unpacked AARs, the rewritten res, the ids, the assets,
     * the R sources from aapt, R.txt, resources.ap_, the merged manifest and aapt-command.txt.
     */
    final Path work;

    AndroidBuild(Map<String, String> opts) {
        this.o = opts;
        this.work = Paths.get(opts.get("work"));
    }

    /**
     * name is the file name without ".aar" and keys both the unpack folder and the stamps. test is
     * true when the AAR is only on the test list. pkg is the package attribute of its manifest, or
     * null when the AAR has no manifest.
     */
    static class Aar {
        String name;
        Path file, dir;
        boolean test;
        String pkg;
    }

    /**
     * The order of the steps is required. Manifests are read only after unpacking. The ids file is
     * written after every res folder is known. The R classes read the R.txt that the aapt step
     * writes into work. The test config points at the merged manifest and resources.ap_ produced
     * earlier.
     */
    void run() throws Exception {
        long t0 = System.currentTimeMillis();
        Files.createDirectories(work);
        List<String> mainList = readList(o.get("aarsMain"));
        // Only the paths on the test list are processed. An AAR counts as main when the exact same
        // trimmed path string is also on the main list, so every main AAR has to appear on the
        // test list as well.
        List<String> allList = readList(o.get("aarsTest"));
        List<Aar> aars = new ArrayList<>();
        for (String p : allList) {
            Aar a = new Aar();
            a.file = Paths.get(p);
            a.name = a.file.getFileName().toString().replaceAll("\\.aar$", "");
            a.test = !mainList.contains(p);
            a.dir = work.resolve("aar").resolve(a.name);
            aars.add(a);
        }
        for (Aar a : aars) {
            unpack(a);
            Path man = a.dir.resolve("AndroidManifest.xml");
            // getAttribute("package") gives "" rather than null when the manifest lacks the
            // attribute, so pkg is null only for an AAR without a manifest.
            if (Files.exists(man)) a.pkg = parse(man).getDocumentElement().getAttribute("package");
        }
        List<Aar> main = aars.stream().filter(a -> !a.test).collect(Collectors.toList());

        // manifest
        Path merged = work.resolve("AndroidManifest.xml");
        // Only main AARs take part in the manifest merge, the resources and the assets. Test-only
        // AARs are just unpacked into the test class folder.
        mergeManifest(Paths.get(o.get("manifest")), main, merged);

        // resources: the app's res first (it wins), then each AAR's rewritten res, then the ids file
        List<Path> resDirs = new ArrayList<>();
        Path appRes = Paths.get(o.get("res"));
        if (Files.isDirectory(appRes)) resDirs.add(appRes);
        Path rewritten = work.resolve("aar-res");
        List<String> noRes = Arrays.asList(o.getOrDefault("noRes", "").split(","));
        for (Aar a : main) {
            Path res = a.dir.resolve("res");
            if (!Files.isDirectory(res) || isEmptyDir(res)) continue;
            // noRes entries are matched as substrings of the AAR path with forward slashes. The
            // default "" splits into one empty entry, which the isEmpty check keeps from matching
            // every path.
            if (noRes.stream().anyMatch(n -> !n.isEmpty() && a.file.toString().replace('\\', '/').contains(n))) continue;
            Path out = rewritten.resolve(a.name);
            Path stamp = rewritten.resolve(a.name + ".done");
            // The .done stamp is written only after rewriteRes returns, so an interrupted rewrite
            // is cleared and redone on the next run. The stamp is keyed by AAR name alone, so the
            // rewritten copy is reused while the stamp exists.
            if (!Files.exists(stamp)) {
                deleteTree(out);
                rewriteRes(res, out);
                Files.write(stamp, new byte[0]);
            }
            resDirs.add(out);
        }
        Path ids = work.resolve("ids");
        // The ids file is written after the scan and is added only afterwards, so writeIds never
        // reads its own earlier output.
        writeIds(resDirs, ids.resolve("values").resolve("ids.xml"));
        resDirs.add(ids);

        // assets: the app's plus the AARs'
        Path assets = work.resolve("assets");
        deleteTree(assets);
        Files.createDirectories(assets);
        // AAR assets are copied first and the app's assets last. copyInto overwrites, so on an
        // equal relative path the app's file wins, and among AARs the later one in the list wins.
        for (Aar a : main) copyInto(a.dir.resolve("assets"), assets);
        copyInto(Paths.get(o.get("assets")), assets);

        // aapt
        String pkg = o.get("package");
        Path rOut = work.resolve("r-java");
        deleteTree(rOut);
        Files.createDirectories(rOut);
        Path ap = work.resolve("resources.ap_");
        // --output-text-symbols writes R.txt into work, which is read further down.
        // --custom-package puts R.java under the build package instead of the manifest package,
        // which mergeManifest set to appId.
        List<String> cmd = new ArrayList<>(Arrays.asList(o.get("aapt"), "package", "-f", "-m", "--auto-add-overlay",
                "--no-crunch", "-M", merged.toString(), "-I", o.get("framework"),
                "--min-sdk-version", o.get("minSdk"), "--target-sdk-version", o.get("targetSdk"),
                "-J", rOut.toString(), "-F", ap.toString(), "-A", assets.toString(),
                "--output-text-symbols", work.toString(), "--custom-package", pkg));
        for (Path r : resDirs) {
            cmd.add("-S");
            cmd.add(r.toString());
        }
        // The command is saved so a failing aapt run can be repeated by hand. Its arguments are
        // joined with plain spaces and not quoted.
        Files.write(work.resolve("aapt-command.txt"), String.join(" ", cmd).getBytes(StandardCharsets.UTF_8));
        Process proc = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // stderr is merged into stdout, and all of it is read before waitFor, so aapt cannot block
        // on a full output pipe.
        String out = new String(proc.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        int rc = proc.waitFor();
        if (rc != 0) {
            System.err.println(out);
            System.err.println("[AndroidBuild] aapt failed (" + rc + "); command in " + work.resolve("aapt-command.txt"));
            System.exit(1);
        }

        // app R (only R.java: the tree keeps its own com.ixdevex.ui.Manifest)
        Path genR = Paths.get(o.get("genR"));
        deleteTree(genR);
        // Because of -m, aapt writes R.java into folders named after the package under rOut. That
        // is why the file is found at the package path. genR was just deleted, so the copy needs
        // no REPLACE_EXISTING.
        Path rJava = rOut.resolve(pkg.replace('.', '/')).resolve("R.java");
        Path rDst = genR.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(rDst.getParent());
        Files.copy(rJava, rDst);

        // R of the extra package and of the library packages whose classes read their R, with aapt's ids
        Map<String, String[]> symbols = readSymbols(work.resolve("R.txt"));
        Path genLib = Paths.get(o.get("genLibR"));
        deleteTree(genLib);
        String extra = o.get("extraR");
        // The extra package gets every symbol from the app's R.txt as final constants. The library
        // R classes below get non-final fields, holding only their own symbols.
        if (extra != null && !extra.isEmpty()) writeR(genLib, extra, symbols, symbols.keySet(), true);
        Set<String> readR = packagesReadingR(aars);
        int libs = 0;
        Map<String, Set<String>> byPkg = new TreeMap<>();
        for (Aar a : main) {
            // Skipped: AARs without a manifest package, the app's own package (its R was copied
            // above), and packages that no AAR class refers to through R$.
            if (a.pkg == null || a.pkg.equals(pkg) || !readR.contains(a.pkg)) continue;
            Path rtxt = a.dir.resolve("R.txt");
            if (!Files.exists(rtxt)) continue;
            // AARs that share a package are merged into one sorted key set, so that package gets a
            // single R class.
            byPkg.computeIfAbsent(a.pkg, k -> new TreeSet<>()).addAll(readSymbols(rtxt).keySet());
        }
        for (Map.Entry<String, Set<String>> e : byPkg.entrySet()) {
            // Values come from the app's R.txt, so a library R holds the ids aapt assigned in this
            // build. writeR drops keys the app's R.txt lacks.
            writeR(genLib, e.getKey(), symbols, e.getValue(), false);
            libs++;
        }

        // Robolectric without AGP
        Path cfg = Paths.get(o.get("testResources")).resolve("com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        // Absolute paths keep the properties valid whatever working folder the tests run in.
        String props = "android_merged_manifest=" + merged.toAbsolutePath() + "\n"
                + "android_resource_apk=" + ap.toAbsolutePath() + "\n"
                + "android_custom_package=" + pkg + "\n";
        Files.write(cfg, props.getBytes(StandardCharsets.UTF_8));

        System.out.println("[AndroidBuild] " + aars.size() + " AARs, " + resDirs.size() + " res dirs, R of " + pkg
                + " (" + symbols.size() + " symbols), " + libs + " library R classes, "
                + (System.currentTimeMillis() - t0) + " ms");
    }

    /**
     * The file holds paths separated by the platform path separator, ':' on Unix and ';' on
     * Windows. Pattern.quote makes split treat it literally. Blank entries are dropped:
     * "a.aar::b.aar" gives ["a.aar", "b.aar"].
     */
    static List<String> readList(String file) throws IOException {
        String s = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8).trim();
        List<String> l = new ArrayList<>();
        for (String p : s.split(Pattern.quote(File.pathSeparator))) if (!p.trim().isEmpty()) l.add(p.trim());
        return l;
    }

    static boolean isEmptyDir(Path d) throws IOException {
        try (Stream<Path> s = Files.list(d)) {
            return !s.findAny().isPresent();
        }
    }

    /**
     * A missing src is a no-op. Files are merged into dst, overwriting same-named files, and files
     * dst already has are kept.
     */
    static void copyInto(Path src, Path dst) throws IOException {
        if (!Files.isDirectory(src)) return;
        try (Stream<Path> s = Files.walk(src)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path to = dst.resolve(src.relativize(f).toString());
                Files.createDirectories(to.getParent());
                Files.copy(f, to, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** Unzips the AAR once; puts classes.jar and libs/*.jar into the main or test class folder. */
    void unpack(Aar a) throws IOException {
        Path done = a.dir.resolve(".unpacked");
        String sig = a.file + " " + Files.size(a.file) + " " + Files.getLastModifiedTime(a.file).toMillis();
        if (!Files.exists(done) || !new String(Files.readAllBytes(done), StandardCharsets.UTF_8).equals(sig)) {
            deleteTree(a.dir);
            unzip(a.file, a.dir, n -> true);
            Files.write(done, sig.getBytes(StandardCharsets.UTF_8));
        }
        // Extraction into the class folder happens once per AAR name while its stamp exists under
        // META-INF/aar in that folder. Cleaning the class folder removes the stamp, and the next
        // run extracts again.
        Path classes = Paths.get(a.test ? o.get("testClasses") : o.get("classes"));
        Path stamp = classes.resolve("META-INF/aar").resolve(a.name);
        if (Files.exists(stamp)) return;
        List<Path> jars = new ArrayList<>();
        if (Files.exists(a.dir.resolve("classes.jar"))) jars.add(a.dir.resolve("classes.jar"));
        Path libs = a.dir.resolve("libs");
        if (Files.isDirectory(libs)) {
            try (Stream<Path> s = Files.list(libs)) {
                // The libs jars are sorted so the extraction order is stable. Entries are
                // overwritten, so on an equal name the later jar wins: classes.jar first, then the
                // libs jars in name order.
                s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
            }
        }
        for (Path jar : jars) {
            // Each jar's manifest and signature files (.SF, .RSA, .DSA directly in META-INF) are
            // left out, and so is any entry ending in module-info.class, at any depth.
            unzip(jar, classes, n -> !(n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA)")
                    || n.endsWith("module-info.class")));
        }
        Files.createDirectories(stamp.getParent());
        Files.write(stamp, new byte[0]);
    }

    /**
     * Receives the zip entry name as stored, with '/' separators, for example
     * "META-INF/MANIFEST.MF".
     */
    interface NameFilter {
        boolean accept(String name);
    }

    static void unzip(Path zip, Path dst, NameFilter filter) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            ZipEntry e;
            while ((e = in.getNextEntry()) != null) {
                String n = e.getName();
                // Directory entries are skipped because createDirectories builds parents as files
                // arrive. Names containing ".." are skipped so no entry climbs out of dst through
                // "..".
                if (e.isDirectory() || n.contains("..") || !filter.accept(n)) continue;
                Path to = dst.resolve(n);
                Files.createDirectories(to.getParent());
                Files.copy(in, to, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** The packages p for which some AAR class refers to p/R$... (code that reads its R). */
    static Set<String> packagesReadingR(List<Aar> aars) throws IOException {
        Set<String> pkgs = new HashSet<>();
        Pattern ref = Pattern.compile("([A-Za-z0-9_$/]+)/R\\$[a-z]+");
        for (Aar a : aars) {
            List<Path> jars = new ArrayList<>();
            if (Files.exists(a.dir.resolve("classes.jar"))) jars.add(a.dir.resolve("classes.jar"));
            for (Path jar : jars) {
                try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(jar)))) {
                    ZipEntry e;
                    while ((e = in.getNextEntry()) != null) {
                        if (!e.getName().endsWith(".class")) continue;
                        String s = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
                        Matcher m = ref.matcher(s);
                        while (m.find()) pkgs.add(m.group(1).replace('/', '.'));
                    }
                }
            }
        }
        return pkgs;
    }

    // ---------------------------------------------------------------- manifest

    static Document parse(Path p) throws Exception {
        // Namespace awareness is what lets getAttributeNS with ANDROID_NS and TOOLS_NS find the
        // android: and tools: attributes.
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        return f.newDocumentBuilder().parse(p.toFile());
    }

    static void write(Document d, Path p) throws Exception {
        Files.createDirectories(p.getParent());
        // A default Transformer copies the DOM unchanged, without indenting, and writes the
        // declared encoding.
        javax.xml.transform.Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
        try (OutputStream out = Files.newOutputStream(p)) {
            t.transform(new DOMSource(d), new StreamResult(out));
        }
    }

    /**
     * Returns only direct child elements, in document order, as a new list. Callers may therefore
     * remove or replace nodes while looping over it. A null tag returns all child elements.
     */
    static List<Element> children(Element e, String tag) {
        List<Element> l = new ArrayList<>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && (tag == null || ((Element) n).getTagName().equals(tag))) l.add((Element) n);
        }
        return l;
    }

    /**
     * With pkg "com.a": ".Main" gives "com.a.Main", "Main" gives "com.a.Main", and "com.b.X" is
     * unchanged.
     */
    static String qualify(String name, String pkg) {
        if (name.startsWith(".")) return pkg + name;
        if (!name.contains(".")) return pkg + "." + name;
        return name;
    }

    /** App manifest plus each AAR's permissions and application children; ${applicationId} filled, tools: dropped. */
    void mergeManifest(Path appManifest, List<Aar> aars, Path out) throws Exception {
        String appId = o.get("appId");
        Document d = parse(appManifest);
        Element root = d.getDocumentElement();
        // The app's relative names are qualified against its own package before the package
        // attribute is replaced by appId. Doing it the other way round would resolve them against
        // appId.
        String ns = root.getAttribute("package");
        qualifyNames(root, ns);
        Element app = children(root, "application").isEmpty() ? null : children(root, "application").get(0);
        // An application element is created when the app manifest has none, so AAR components
        // always have a parent.
        if (app == null) {
            app = d.createElement("application");
            root.appendChild(app);
        }
        Set<String> have = new HashSet<>();
        // One key set covers both the top-level elements and the application children. The first
        // occurrence of a key wins: the app's own elements first, then AARs in list order.
        for (Element e : children(root, null)) have.add(key(e));
        for (Element e : children(app, null)) have.add(key(e));
        for (Aar a : aars) {
            Path m = a.dir.resolve("AndroidManifest.xml");
            if (!Files.exists(m)) continue;
            Element lr = parse(m).getDocumentElement();
            qualifyNames(lr, a.pkg);
            for (Element e : children(lr, null)) {
                String tag = e.getTagName();
                // From an AAR's top level, only permissions, uses-permission and uses-feature are
                // copied. They are inserted before application so they stay ahead of it.
                if ((tag.equals("uses-permission") || tag.equals("permission") || tag.equals("uses-feature"))
                        && have.add(key(e)) && !isRemoved(e)) {
                    root.insertBefore(d.importNode(e, true), app);
                }
            }
            for (Element la : children(lr, "application")) {
                for (Element e : children(la, null)) {
                    // Every application child of an AAR is deep-copied with importNode into the
                    // app document, unless its key is already taken or it is marked for removal.
                    if (have.add(key(e)) && !isRemoved(e)) app.appendChild(d.importNode(e, true));
                }
            }
        }
        root.setAttribute("package", appId);
        // Any uses-sdk elements are replaced by one element carrying the build's minSdk and
        // targetSdk, placed first. children returns a copy, so removing inside the loop is
        // allowed.
        for (Element us : children(root, "uses-sdk")) root.removeChild(us);
        Element sdk = d.createElement("uses-sdk");
        sdk.setAttributeNS(ANDROID_NS, "android:minSdkVersion", o.get("minSdk"));
        sdk.setAttributeNS(ANDROID_NS, "android:targetSdkVersion", o.get("targetSdk"));
        root.insertBefore(sdk, root.getFirstChild());
        // Cleaning runs after all imports, so elements copied from AARs lose their tools:
        // attributes and get appId as well.
        cleanAttributes(root, appId);
        write(d, out);
    }

    /**
     * Elements without android:name get the key "tag:", so only the first nameless element of each
     * tag is merged in.
     */
    static String key(Element e) {
        return e.getTagName() + ":" + e.getAttributeNS(ANDROID_NS, "name");
    }

    /**
     * Covers tools:node="remove" and "removeAll". A missing attribute reads as "", so the element
     * is kept.
     */
    static boolean isRemoved(Element e) {
        return e.getAttributeNS(TOOLS_NS, "node").startsWith("remove");
    }

    /**
     * Qualifies only application's name and backupAgent, and the name and targetActivity of
     * components. Other names, such as those of meta-data or permissions, are left as written.
     */
    static void qualifyNames(Element root, String pkg) {
        for (Element app : children(root, "application")) {
            for (String attr : new String[] {"name", "backupAgent"}) {
                if (app.hasAttributeNS(ANDROID_NS, attr)) {
                    app.setAttributeNS(ANDROID_NS, "android:" + attr, qualify(app.getAttributeNS(ANDROID_NS, attr), pkg));
                }
            }
            for (Element e : children(app, null)) {
                String tag = e.getTagName();
                if (tag.equals("activity") || tag.equals("service") || tag.equals("receiver") || tag.equals("provider")
                        || tag.equals("activity-alias")) {
                    if (e.hasAttributeNS(ANDROID_NS, "name")) {
                        e.setAttributeNS(ANDROID_NS, "android:name", qualify(e.getAttributeNS(ANDROID_NS, "name"), pkg));
                    }
                    if (e.hasAttributeNS(ANDROID_NS, "targetActivity")) {
                        e.setAttributeNS(ANDROID_NS, "android:targetActivity",
                                qualify(e.getAttributeNS(ANDROID_NS, "targetActivity"), pkg));
                    }
                }
            }
        }
    }

    static void cleanAttributes(Element e, String appId) {
        NamedNodeMap attrs = e.getAttributes();
        // The attribute map is live and removing an attribute shifts later indexes, so the loop
        // walks backwards.
        for (int i = attrs.getLength() - 1; i >= 0; i--) {
            Attr a = (Attr) attrs.item(i);
            if (TOOLS_NS.equals(a.getNamespaceURI())
                    || ("xmlns:tools".equals(a.getName()))) {
                e.removeAttributeNode(a);
            } else if (a.getValue().contains("${applicationId}")) {
                // Only attribute values are filled in, not text content:
                // "${applicationId}.provider" with appId "com.x" becomes "com.x.provider".
                a.setValue(a.getValue().replace("${applicationId}", appId));
            }
        }
        for (Element c : children(e, null)) cleanAttributes(c, appId);
    }

    // ---------------------------------------------------------------- res

    static final Pattern NEW_ID = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");

    /** Copies an AAR's res, rewriting the values forms that aapt 1 rejects. */
    static void rewriteRes(Path res, Path out) throws Exception {
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            files = s.filter(Files::isRegularFile).collect(Collectors.toList());
        }
        for (Path f : files) {
            Path rel = res.relativize(f);
            Path to = out.resolve(rel.toString());
            Files.createDirectories(to.getParent());
            // The first path element is the res type folder, so qualifiers count too:
            // "values-v21/styles.xml" is rewritten through the DOM. Files in other folders are
            // copied byte for byte.
            String dir = rel.getName(0).toString();
            if (dir.startsWith("values") && f.toString().endsWith(".xml")) {
                Document d = parse(f);
                rewriteValues(d);
                write(d, to);
            } else {
                Files.copy(f, to, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void rewriteValues(Document d) {
        Element root = d.getDocumentElement();
        for (Element e : children(root, null)) {
            // An <id name="x"/> element is replaced by <item type="id" name="x"/>. Any other
            // attributes or content of the id element are not carried over.
            if (e.getTagName().equals("id")) {
                Element item = d.createElement("item");
                item.setAttribute("type", "id");
                item.setAttribute("name", e.getAttribute("name"));
                root.replaceChild(item, e);
            } else if (e.getTagName().equals("declare-styleable")) {
                for (Element attr : children(e, "attr")) {
                    // For a styleable attr that names a framework attribute (android:...), format
                    // and all child nodes, such as enum or flag values, are removed, leaving only
                    // the name.
                    if (attr.getAttribute("name").startsWith("android:")) {
                        attr.removeAttribute("format");
                        while (attr.getFirstChild() != null) attr.removeChild(attr.getFirstChild());
                    }
                }
            }
        }
    }

    /** Declares every @+id/ of every res dir in one values file (aapt 1 does not see forward @id/ references). */
    static void writeIds(List<Path> resDirs, Path out) throws IOException {
        // The scan is plain text over every .xml of every res folder, layouts included. Ids in XML
        // comments therefore count too, and the TreeSet sorts the names and drops duplicates.
        Set<String> ids = new TreeSet<>();
        for (Path res : resDirs) {
            try (Stream<Path> s = Files.walk(res)) {
                for (Path f : s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList())) {
                    Matcher m = NEW_ID.matcher(new String(Files.readAllBytes(f), StandardCharsets.UTF_8));
                    while (m.find()) ids.add(m.group(1));
                }
            }
        }
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String id : ids) sb.append("    <item type=\"id\" name=\"").append(id).append("\"/>\n");
        sb.append("</resources>\n");
        Files.createDirectories(out.getParent());
        Files.write(out, sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- R classes

    /** "type name" -> {javaType, value} from an R.txt (e.g. "int id foo 0x7f0a0001"). */
    static Map<String, String[]> readSymbols(Path rtxt) throws IOException {
        Map<String, String[]> m = new LinkedHashMap<>();
        for (String line : Files.readAllLines(rtxt, StandardCharsets.UTF_8)) {
            String[] p = line.trim().split(" ", 4);
            if (p.length < 4) continue;
            m.put(p[1] + " " + p[2], new String[] {p[0], p[3]});
        }
        return m;
    }

    static void writeR(Path dir, String pkg, Map<String, String[]> symbols, Collection<String> keys, boolean constant)
            throws IOException {
        // One nested class per resource type, sorted by type name through the TreeMap. Field order
        // inside a type follows the order of keys.
        Map<String, StringBuilder> types = new TreeMap<>();
        String mod = constant ? "public static final " : "public static ";
        for (String k : keys) {
            String[] v = symbols.get(k);
            if (v == null) continue;
            String[] tn = k.split(" ");
            StringBuilder sb = types.computeIfAbsent(tn[0], t -> new StringBuilder());
            if (v[0].equals("int[]")) {
                // The int[] value is copied verbatim from R.txt, for example "{ 0x1, 0x2 }", which
                // is a valid array initializer in a field declaration.
                sb.append("        ").append(mod).append("int[] ").append(tn[1]).append(" = ").append(v[1]).append(";\n");
            } else {
                sb.append("        ").append(mod).append("int ").append(tn[1]).append(" = ").append(v[1]).append(";\n");
            }
        }
        StringBuilder src = new StringBuilder("/* Generated by tools/AndroidBuild.java from aapt's R.txt. */\npackage ")
                .append(pkg).append(";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> e : types.entrySet()) {
            src.append("    public static final class ").append(e.getKey()).append(" {\n").append(e.getValue()).append("    }\n");
        }
        src.append("}\n");
        // Written to dir/<package path>/R.java, overwriting an R written earlier for the same
        // package.
        Path out = dir.resolve(pkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(out.getParent());
        Files.write(out, src.toString().getBytes(StandardCharsets.UTF_8));
    }
}
