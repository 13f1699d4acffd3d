#!/usr/bin/env python3
"""Resolves and serves the app's Android libraries (AARs and jars) to the Maven build.

Maven alone cannot consume AndroidX: its POMs pin siblings with exact ranges, name AAR dependencies without
<type>aar</type>, and Kotlin-multiplatform root modules hold no classes. So:

  android-deps.py resolve   walks the POMs (fetched with Maven) the way Gradle does (highest requested version wins,
                            every Compose group forced to one version) and writes the flat list to android-deps.lock.
  android-deps.py prepare   fetches the locked artifacts with one `mvn dependency:copy-dependencies`, unpacks each
                            AAR's classes, serves everything from a file repository under target/ through two
                            aggregator POMs (main and test), and runs Debian's aapt to make the R classes and the
                            resource apk, plus the test_config.properties that Robolectric reads.
"""
import glob, hashlib, os, re, shutil, subprocess, sys, zipfile
import xml.etree.ElementTree as ET

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
LOCK = os.path.join(ROOT, "android-deps.lock")
TARGET = os.path.join(ROOT, "target", "android")
M2 = os.path.expanduser("~/.m2/repository")
LOCK_GROUP_PREFIX = "lock."

COMPOSE = "1.7.6"
MAIN_ROOTS = [f"androidx.compose.{g}:{a}-android:{COMPOSE}" for g, a in [
    ("runtime", "runtime"), ("runtime", "runtime-saveable"), ("ui", "ui"), ("ui", "ui-graphics"), ("ui", "ui-text"),
    ("ui", "ui-unit"), ("ui", "ui-geometry"), ("ui", "ui-util"), ("foundation", "foundation"),
    ("foundation", "foundation-layout"), ("animation", "animation"), ("animation", "animation-core"),
    ("material", "material-icons-core"), ("material", "material-ripple")]] + [
    "androidx.compose.material3:material3-android:1.3.1",
    "androidx.navigation:navigation-compose-android:2.9.0",
    "androidx.navigation:navigation-runtime-android:2.9.0",
    "androidx.navigation:navigation-common-android:2.9.0",
    "androidx.lifecycle:lifecycle-runtime-compose-android:2.9.0",
    "androidx.lifecycle:lifecycle-viewmodel-compose-android:2.9.0",
    "androidx.lifecycle:lifecycle-runtime-ktx-android:2.9.0",
    "androidx.lifecycle:lifecycle-viewmodel-ktx:2.9.0",
    "androidx.lifecycle:lifecycle-process:2.9.0",
    "androidx.activity:activity-compose:1.10.0",
    "androidx.activity:activity-ktx:1.10.0",
    "androidx.core:core-ktx:1.15.0",
    "androidx.room:room-runtime-android:2.7.0",
    "androidx.sqlite:sqlite-android:2.5.0",
    "androidx.sqlite:sqlite-framework-android:2.5.0",
    "androidx.work:work-runtime:2.11.2",
    "androidx.exifinterface:exifinterface:1.3.7",
    "io.coil-kt:coil-compose:2.7.0",
    "io.coil-kt:coil:2.7.0",
    "com.squareup.okhttp3:okhttp:4.12.0",
    "org.jetbrains.kotlinx:kotlinx-coroutines-android:1.10.1",
    "org.jetbrains.kotlin:kotlin-stdlib:2.2.21",
]
TEST_ROOTS = [
    f"androidx.compose.ui:ui-test-junit4-android:{COMPOSE}",
    f"androidx.compose.ui:ui-test-manifest:{COMPOSE}",
    "androidx.test:core:1.5.0",
    "androidx.test:monitor:1.8.0",
    "androidx.test.ext:junit:1.1.5",
    "androidx.test.espresso:espresso-core:3.5.0",
    "org.jetbrains.kotlinx:kotlinx-coroutines-test:1.10.1",
    "androidx.work:work-testing:2.11.2",
]
FORCED = {g: COMPOSE for g in ["androidx.compose.runtime", "androidx.compose.ui", "androidx.compose.foundation",
                               "androidx.compose.animation", "androidx.compose.material"]}
FORCED_ARTIFACTS = {"org.jetbrains.kotlin:kotlin-stdlib": "2.2.21"}
# Families whose members Gradle aligns to one version through their module metadata's constraints.
ALIGNED = {"androidx.lifecycle", "androidx.room", "androidx.sqlite", "androidx.collection", "androidx.navigation",
           "androidx.savedstate", "androidx.activity", "androidx.work"}
# Left to the build itself (junit), merged into kotlin-stdlib since 1.8, or not served (room-ktx 2.7 is an empty shim).
SKIP = {"junit:junit", "org.hamcrest:hamcrest-core", "org.hamcrest:hamcrest-library", "org.hamcrest:hamcrest-integration",
        "org.jetbrains.kotlin:kotlin-stdlib-common", "org.jetbrains.kotlin:kotlin-stdlib-jdk7",
        "org.jetbrains.kotlin:kotlin-stdlib-jdk8", "androidx.room:room-ktx"}


def run(cmd, **kw):
    print("+", " ".join(cmd), flush=True)
    subprocess.run(cmd, check=True, **kw)


def vkey(v):
    return [(0, int(p), "") if p.isdigit() else (1, 0, p) for p in re.split(r"[.\-]", v)]


def pom_path(g, a, v):
    return os.path.join(M2, *g.split("."), a, v, f"{a}-{v}.pom")


def write_fetch_pom(path, coords, pom_only):
    deps = []
    for c in coords:
        g, a, v, t = c
        deps.append(f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>"
                    f"<type>{'pom' if pom_only else t}</type><exclusions><exclusion><groupId>*</groupId>"
                    f"<artifactId>*</artifactId></exclusion></exclusions></dependency>")
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, "w") as f:
        f.write("<project xmlns=\"http://maven.apache.org/POM/4.0.0\"><modelVersion>4.0.0</modelVersion>"
                "<groupId>local</groupId><artifactId>fetch</artifactId><version>1</version><packaging>pom</packaging>"
                "<dependencies>" + "".join(deps) + "</dependencies></project>")


def mvn_copy(pom, out):
    run(["mvn", "-B", "-q", "-f", pom, "org.apache.maven.plugins:maven-dependency-plugin:3.8.1:copy-dependencies",
         f"-DoutputDirectory={out}", "-Dmdep.useRepositoryLayout=true"])


class Pom:
    """The parts of an effective POM that dependency resolution needs."""
    NS = "{http://maven.apache.org/POM/4.0.0}"
    cache = {}

    @classmethod
    def load(cls, g, a, v):
        key = (g, a, v)
        if key not in cls.cache:
            cls.cache[key] = Pom(g, a, v)
        return cls.cache[key]

    def __init__(self, g, a, v):
        root = ET.parse(pom_path(g, a, v)).getroot()
        for el in root.iter():
            el.tag = el.tag.replace(self.NS, "")
        self.root = root
        self.packaging = (root.findtext("packaging") or "jar").strip()
        self.props = {"project.version": v, "project.groupId": g, "version": v, "pom.version": v}
        self.mgmt = {}
        parent = root.find("parent")
        if parent is not None:
            pg, pa, pv = (parent.findtext(x).strip() for x in ("groupId", "artifactId", "version"))
            p = Pom.load(pg, pa, pv)
            self.props.update({k: val for k, val in p.props.items() if not k.startswith("project.")})
            self.props["project.parent.version"] = pv
            self.mgmt.update(p.mgmt)
        for el in root.findall("properties/*"):
            self.props[el.tag] = (el.text or "").strip()
        for d in root.findall("dependencyManagement/dependencies/dependency"):
            dg, da, dv = self.sub(d.findtext("groupId")), self.sub(d.findtext("artifactId")), self.sub(d.findtext("version") or "")
            if (d.findtext("scope") or "") == "import":
                self.mgmt.update(Pom.load(dg, da, dv).mgmt)
            else:
                self.mgmt[(dg, da)] = dv

    def sub(self, s):
        s = (s or "").strip()
        for _ in range(5):
            s = re.sub(r"\$\{([^}]+)\}", lambda m: self.props.get(m.group(1), m.group(0)), s)
        return s

    def deps(self):
        out = []
        for d in self.root.findall("dependencies/dependency"):
            scope = (d.findtext("scope") or "compile").strip()
            if scope not in ("compile", "runtime") or (d.findtext("optional") or "").strip() == "true":
                continue
            g, a = self.sub(d.findtext("groupId")), self.sub(d.findtext("artifactId"))
            v = self.sub(d.findtext("version") or self.mgmt.get((g, a), ""))
            m = re.match(r"^\[([^,\]]+)(,[^\]]*)?\]$", v) or re.match(r"^\[([^,]+),", v)
            if m:
                v = m.group(1)
            out.append((g, a, v, (d.findtext("type") or "").strip()))
        return out


def resolve_closure(roots, known):
    """Gradle-like: highest requested version wins; returns {(g, a): version}."""
    want = dict(known)
    for r in roots:
        g, a, v = r.split(":")
        want[(g, a)] = v
    seen = set()
    while True:
        todo = [(g, a, v) for (g, a), v in want.items() if (g, a, v) not in seen]
        missing = [(g, a, v, "pom") for g, a, v in todo if not os.path.exists(pom_path(g, a, v))]
        if missing:
            pom = os.path.join(TARGET, "resolve", "pom.xml")
            write_fetch_pom(pom, missing, True)
            mvn_copy(pom, os.path.join(TARGET, "resolve", "out"))
        if not todo:
            top = {}
            for (g, a), v in want.items():
                if g in ALIGNED and vkey(v) > vkey(top.get(g, "0")):
                    top[g] = v
            aligned = {k: (top.get(k[0], v)) for k, v in want.items()}
            if aligned == want:
                return want
            want = aligned
            continue
        for g, a, v in todo:
            seen.add((g, a, v))
            if want.get((g, a)) != v:
                continue
            for dg, da, dv, _ in Pom.load(g, a, v).deps():
                if f"{dg}:{da}" in SKIP:
                    continue
                dv = FORCED.get(dg, FORCED_ARTIFACTS.get(f"{dg}:{da}", dv))
                cur = want.get((dg, da))
                if cur is None or vkey(dv) > vkey(cur):
                    want[(dg, da)] = dv


def kind(g, a, v, closure):
    """'aar', 'jar', or None for a multiplatform root whose classes live in a platform module."""
    pom = Pom.load(g, a, v)
    for dg, da, _, _ in pom.deps():
        if dg == g and da in (a + "-android", a + "-jvm") and (dg, da) in closure:
            return None
    return "aar" if pom.packaging == "aar" else ("jar" if pom.packaging in ("jar", "bundle") else None)


def resolve():
    main = resolve_closure(MAIN_ROOTS, {})
    full = resolve_closure(TEST_ROOTS, main)
    lines = ["# Android libraries of the app, resolved by build/android-deps.py resolve; scope:group:artifact:version:type"]
    for (g, a), v in sorted(full.items()):
        k = kind(g, a, v, full)
        if k:
            scope = "main" if main.get((g, a)) == v or (g, a) in main else "test"
            lines.append(f"{scope}:{g}:{a}:{v}:{k}")
    with open(LOCK, "w") as f:
        f.write("\n".join(lines) + "\n")
    print(f"wrote {LOCK}: {len(lines) - 1} artifacts")


def sha1(path):
    with open(path, "rb") as f:
        return hashlib.sha1(f.read()).hexdigest()


def put(repo, g, a, v, ext, src=None, text=None):
    d = os.path.join(repo, *g.split("."), a, v)
    os.makedirs(d, exist_ok=True)
    dst = os.path.join(d, f"{a}-{v}.{ext}")
    if text is not None:
        with open(dst, "w") as f:
            f.write(text)
    else:
        shutil.copyfile(src, dst)
    with open(dst + ".sha1", "w") as f:
        f.write(sha1(dst))


def pom_text(g, a, v, deps=()):
    body = "".join(f"<dependency><groupId>{dg}</groupId><artifactId>{da}</artifactId><version>{dv}</version></dependency>"
                   for dg, da, dv in deps)
    return (f"<project xmlns=\"http://maven.apache.org/POM/4.0.0\"><modelVersion>4.0.0</modelVersion><groupId>{g}</groupId>"
            f"<artifactId>{a}</artifactId><version>{v}</version><packaging>{'pom' if deps else 'jar'}</packaging>"
            f"<dependencies>{body}</dependencies></project>")


def fix_res_for_aapt1(res_dir):
    for path in glob.glob(os.path.join(res_dir, "values*", "*.xml")):
        text = open(path, encoding="utf-8").read()
        new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item name="\1" type="id"/>', text)
        new = re.sub(r'<item name="android:lStar"[^<]*</item>|<attr name="android:lStar"\s*/>', "", new)
        new = re.sub(r'\s*android:lStar="[^"]*"', "", new)
        if new != text:
            open(path, "w", encoding="utf-8").write(new)
    for path in glob.glob(os.path.join(res_dir, "*", "*.xml")):
        text = open(path, encoding="utf-8").read()
        new = re.sub(r'\s*android:lStar="[^"]*"', "", text)
        if new != text:
            open(path, "w", encoding="utf-8").write(new)


def prepare():
    entries = []
    for line in open(LOCK):
        line = line.strip()
        if line and not line.startswith("#"):
            entries.append(line.split(":"))
    raw = os.path.join(TARGET, "raw")
    pom = os.path.join(TARGET, "fetch", "pom.xml")
    if not all(os.path.exists(os.path.join(raw, *g.split("."), a, v, f"{a}-{v}.{t}")) for _, g, a, v, t in entries):
        write_fetch_pom(pom, [(g, a, v, t) for _, g, a, v, t in entries], False)
        mvn_copy(pom, raw)
    repo = os.path.join(TARGET, "repo")
    shutil.rmtree(repo, ignore_errors=True)
    res_dirs, packages = [], []
    agg = {"main": [], "test": []}
    for scope, g, a, v, t in entries:
        src = os.path.join(raw, *g.split("."), a, v, f"{a}-{v}.{t}")
        lg = LOCK_GROUP_PREFIX + g
        if t == "jar":
            put(repo, lg, a, v, "jar", src)
            put(repo, lg, a, v, "pom", text=pom_text(lg, a, v))
            agg[scope].append((lg, a, v))
            continue
        unpacked = os.path.join(TARGET, "aar", f"{g}_{a}_{v}")
        if not os.path.isdir(unpacked):
            with zipfile.ZipFile(src) as z:
                z.extractall(unpacked)
        jars = [os.path.join(unpacked, "classes.jar")] + sorted(glob.glob(os.path.join(unpacked, "libs", "*.jar")))
        for i, jar in enumerate(j for j in jars if os.path.exists(j)):
            name = a if i == 0 else f"{a}-lib{i}"
            put(repo, lg, name, v, "jar", jar)
            put(repo, lg, name, v, "pom", text=pom_text(lg, name, v))
            agg[scope].append((lg, name, v))
        if scope == "main":
            res = os.path.join(unpacked, "res")
            rtxt = os.path.join(unpacked, "R.txt")
            if os.path.isdir(res) and os.listdir(res):
                fix_res_for_aapt1(res)
                res_dirs.append(res)
            if os.path.exists(rtxt) and os.path.getsize(rtxt) > 0:
                manifest = open(os.path.join(unpacked, "AndroidManifest.xml"), encoding="utf-8").read()
                packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
    put(repo, "lock.aggregate", "main-deps", "1", "pom", text=pom_text("lock.aggregate", "main-deps", "1", agg["main"]))
    put(repo, "lock.aggregate", "test-deps", "1", "pom", text=pom_text("lock.aggregate", "test-deps", "1", agg["test"]))
    # Maven fetches a release once and keeps it: its copies of the aggregates are replaced so that a changed lock
    # takes effect.
    for name in ("main-deps", "test-deps"):
        cached = os.path.join(M2, "lock", "aggregate", name, "1")
        for ext in ("pom", "pom.sha1") if os.path.isdir(cached) else ():
            shutil.copyfile(os.path.join(repo, "lock", "aggregate", name, "1", f"{name}-1.{ext}"), os.path.join(cached, f"{name}-1.{ext}"))
    gen = os.path.join(TARGET, "generated-r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(TARGET, "resources.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-J", gen,
           "-M", os.path.join(ROOT, "src", "main", "AndroidManifest.xml"), "-S", os.path.join(ROOT, "src", "main", "res")]
    for r in res_dirs:
        cmd += ["-S", r]
    cmd += ["--extra-packages", ":".join(sorted(set(packages))),
            "-I", "/usr/share/android-framework-res/framework-res.apk", "-F", apk]
    run(cmd)
    cfg = os.path.join(TARGET, "test-config", "com", "android", "tools")
    os.makedirs(cfg, exist_ok=True)
    with open(os.path.join(cfg, "test_config.properties"), "w") as f:
        f.write(f"android_merged_manifest={os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')}\n"
                f"android_resource_apk={apk}\nandroid_custom_package=com.ralrotec.app\n")
    print(f"prepared {len(entries)} artifacts, {len(res_dirs)} resource folders, R for {len(packages)} packages")


if __name__ == "__main__":
    {"resolve": resolve, "prepare": prepare}[sys.argv[1] if len(sys.argv) > 1 else "prepare"]()
