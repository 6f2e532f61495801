#!/usr/bin/env python3
"""Turns tools/android-deps.txt into the flat dependency list in pom.xml.

Maven's collector stops on the exact version ranges and type-less AAR entries of
Gradle-made POMs, so this walks the POMs itself: Maven only downloads them (each as
a type-pom artifact with every transitive entry excluded). Every g:a is pinned to the
highest version seen, the `align` groups get one version each, and the walk repeats
until nothing changes. Each entry is written with its real type (aar/jar) and a *:*
exclusion, dependents before dependencies (that order is aapt's -S priority too).

Run by hand when the library set changes:
    python3 tools/resolve-deps.py tools/android-deps.txt --pom pom.xml
"""
import argparse, os, re, subprocess, sys, tempfile
import xml.etree.ElementTree as ET

M2 = os.environ.get("M2_REPO", os.path.expanduser("~/.m2/repository"))
NS = "{http://maven.apache.org/POM/4.0.0}"


def vkey(v):
    parts = re.split(r"[.\-]", v)
    key = []
    for p in parts:
        if p.isdigit():
            key.append((1, int(p), ""))
        else:
            m = re.match(r"([a-zA-Z]+)(\d*)", p)
            word = (m.group(1) if m else p).lower()
            rank = {"alpha": -4, "a": -4, "beta": -3, "b": -3, "rc": -2, "cr": -2, "snapshot": -5}.get(word, -1)
            key.append((0, rank, p))
    return key


def pom_path(g, a, v):
    return os.path.join(M2, g.replace(".", "/"), a, v, f"{a}-{v}.pom")


MISSING = set()


def fetch(gavs):
    """Lets Maven download the POMs (and their parents) of the given g:a:v set."""
    missing = sorted({x for x in gavs if not os.path.exists(pom_path(*x)) and x not in MISSING})
    if not missing:
        return
    if not fetch_batch(missing) and len(missing) > 1:
        for x in missing:
            fetch_batch([x])
    for x in missing:
        if not os.path.exists(pom_path(*x)):
            MISSING.add(x)


def fetch_batch(missing):
    deps = "".join(
        f"<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>pom</type>"
        "<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"
        for g, a, v in missing)
    with tempfile.TemporaryDirectory() as d:
        with open(os.path.join(d, "pom.xml"), "w") as f:
            f.write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
                    '<groupId>resolve</groupId><artifactId>resolve</artifactId><version>1</version>'
                    f"<dependencies>{deps}</dependencies></project>")
        r = subprocess.run(["mvn", "-B", "-q", "dependency:resolve"], cwd=d, capture_output=True, text=True)
        return r.returncode == 0


def text(el, tag):
    x = el.find(NS + tag)
    return x.text.strip() if x is not None and x.text else None


class Pom:
    cache = {}

    @classmethod
    def load(cls, g, a, v):
        k = (g, a, v)
        if k not in cls.cache:
            cls.cache[k] = Pom(g, a, v)
        return cls.cache[k]

    def __init__(self, g, a, v):
        path = pom_path(g, a, v)
        if not os.path.exists(path):
            fetch([(g, a, v)])
        root = ET.parse(path).getroot()
        self.root = root
        self.parent = None
        p = root.find(NS + "parent")
        if p is not None:
            self.parent = Pom.load(text(p, "groupId"), text(p, "artifactId"), text(p, "version"))
        self.g, self.a, self.v = g, a, v
        self.packaging = text(root, "packaging") or "jar"
        self.props = dict(self.parent.props) if self.parent else {}
        props = root.find(NS + "properties")
        if props is not None:
            for e in props:
                self.props[e.tag.replace(NS, "")] = (e.text or "").strip()
        self.props.update({"project.version": v, "pom.version": v, "version": v,
                           "project.groupId": g, "project.artifactId": a})
        if self.parent:
            self.props["project.parent.version"] = self.parent.v
        self.managed = dict(self.parent.managed) if self.parent else {}
        dm = root.find(NS + "dependencyManagement")
        if dm is not None:
            for d in dm.iter(NS + "dependency"):
                dg, da, dv = self.sub(text(d, "groupId")), self.sub(text(d, "artifactId")), self.sub(text(d, "version"))
                if text(d, "scope") == "import" and dv:
                    self.managed.update(Pom.load(dg, da, dv).managed)
                elif dv:
                    self.managed[(dg, da)] = dv

    def sub(self, s):
        if s is None:
            return None
        for _ in range(5):
            s2 = re.sub(r"\$\{([^}]+)\}", lambda m: self.props.get(m.group(1), m.group(0)), s)
            if s2 == s:
                break
            s = s2
        return s

    def deps(self):
        out = []
        ds = self.root.find(NS + "dependencies")
        if ds is None:
            return out
        for d in ds.findall(NS + "dependency"):
            scope = text(d, "scope") or "compile"
            if scope not in ("compile", "runtime") or text(d, "optional") == "true":
                continue
            g, a = self.sub(text(d, "groupId")), self.sub(text(d, "artifactId"))
            v = self.sub(text(d, "version")) or self.managed.get((g, a))
            if not v:
                continue
            m = re.match(r"^[\[(]([^,\])]*)", v)
            if m:
                v = m.group(1).strip() or re.sub(r"[\[\]()]", "", v).split(",")[-1].strip()
            out.append((g, a, v))
        return out


def main():
    ap = argparse.ArgumentParser()
    ap.add_argument("deps")
    ap.add_argument("--pom", required=True)
    args = ap.parse_args()
    top, align, exclude = [], [], set()
    for line in open(args.deps):
        line = line.split("#")[0].strip()
        if not line:
            continue
        if line.startswith("align "):
            align += line.split()[1:]
        elif line.startswith("exclude "):
            exclude.add(line.split()[1])
        else:
            top.append(tuple(line.split(":")))
    pins = {(g, a): v for g, a, v in top}
    for rnd in range(1, 20):
        graph, seen, level = {}, set(), [(g, a) for g, a, _ in top]
        while level:
            level = [ga for ga in dict.fromkeys(level) if ga not in seen]
            fetch([(g, a, pins[(g, a)]) for g, a in level])
            nxt = []
            for ga in level:
                seen.add(ga)
                if (ga[0], ga[1], pins[ga]) in MISSING:
                    print(f"not served: {ga[0]}:{ga[1]}:{pins[ga]}", file=sys.stderr)
                    graph[ga] = []
                    continue
                pom = Pom.load(ga[0], ga[1], pins[ga])
                kids = [(g, a, v) for g, a, v in pom.deps() if f"{g}:{a}" not in exclude]
                graph[ga] = [(g, a) for g, a, _ in kids]
                for g, a, v in kids:
                    if (g, a) not in pins or vkey(v) > vkey(pins[(g, a)]):
                        pins[(g, a)] = v
                    nxt.append((g, a))
            level = nxt
        changed = False
        for grp in align:
            members = [ga for ga in seen if ga[0] == grp]
            if not members:
                continue
            best = max((pins[ga] for ga in members), key=vkey)
            for ga in members:
                if pins[ga] != best:
                    pins[ga] = best
                    changed = True
        state = sorted((ga, pins[ga]) for ga in seen)
        if not changed and rnd > 1 and state == last:
            break
        last = state
        print(f"round {rnd}: {len(seen)} artifacts", file=sys.stderr)
    # dependents before dependencies
    order, mark = [], set()

    def visit(ga):
        if ga in mark:
            return
        mark.add(ga)
        for k in graph.get(ga, []):
            visit(k)
        order.append(ga)
    for g, a, _ in top:
        visit((g, a))
    order.reverse()
    lines = []
    for g, a in order:
        if (g, a, pins[(g, a)]) in MISSING:
            continue
        pom = Pom.load(g, a, pins[(g, a)])
        pk = pom.packaging
        if pk == "pom":
            continue
        typ = "aar" if pk == "aar" else "jar"
        lines.append(f"    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{pins[(g, a)]}</version>"
                     f"<type>{typ}</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>")
    pomtext = open(args.pom).read()
    block = "    <!-- BEGIN generated by tools/resolve-deps.py from tools/android-deps.txt -->\n" + "\n".join(lines) + "\n    <!-- END generated -->"
    pomtext = re.sub(r"    <!-- BEGIN generated.*?<!-- END generated -->", lambda m: block, pomtext, flags=re.S)
    open(args.pom, "w").write(pomtext)
    print(f"{len(lines)} artifacts written", file=sys.stderr)


if __name__ == "__main__":
    main()
