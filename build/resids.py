#!/usr/bin/env python3
"""Resource ids for the build.
  resids.py stable ROOT B : prints aapt2 --stable-ids lines that pin every value of the R.java
                            files under src/main/java (the first commit's numbering)
  resids.py libr ROOT B   : writes the R classes of the AARs (their R.txt symbols, valued from
                            the linked table B/R.txt), of the manifest package, and of the packages
                            that build/r-packages.txt names, into B/generated-sources/r
"""
import glob, os, re, sys

PKG = "com.eldero.android.app.jim"
ID_ALIASES = {"ViewIds", "Id", "id_2", "IdResources", "ViewId"}


def first_commit_r(root):
    out = {}
    for path in glob.glob(os.path.join(root, "src/main/java/**/R.java"), recursive=True):
        typ = None
        for line in open(path, encoding="utf-8"):
            m = re.match(r"\s*(?:public\s+)?(?:final\s+)?static\s+(?:final\s+)?class\s+(\w+)", line)
            if m:
                typ = m.group(1)
                typ = "id" if typ in ID_ALIASES else typ
                continue
            m = re.match(r"\s*(?:public\s+)?static\s+(?:final\s+)?int\s+(\w+)\s*=\s*(-?(?:0x[0-9a-fA-F]+|\d+))\s*;", line)
            # the values a class's static block assigns (com.eldero.android.widget.R keeps them there)
            m = m or re.match(r"\s+(\w+)\s*=\s*(-?(?:0x[0-9a-fA-F]+|\d+))\s*;", line)
            if m and typ and typ != "styleable":
                v = int(m.group(2), 0) & 0xFFFFFFFF
                if v >> 24 == 0x7f:
                    out.setdefault((typ, m.group(1)), (v, path))
    return out


def declared_names(root, b):
    """underscore name -> real name, for names with dots (styles chiefly)"""
    names = {}
    dirs = glob.glob(os.path.join(b, "aar/*/res/values*")) + glob.glob(os.path.join(root, "src/main/res/values*"))
    for d in dirs:
        for f in glob.glob(os.path.join(d, "*.xml")):
            for m in re.finditer(r'<(\w[\w-]*)\s[^>]*?name="([^"]+)"', open(f, encoding="utf-8", errors="replace").read()):
                if "." in m.group(2):
                    names[m.group(2).replace(".", "_")] = m.group(2)
    return names


def stable(root, b):
    names = declared_names(root, b)
    for (typ, name), (v, _) in sorted(first_commit_r(root).items()):
        print(f"{PKG}:{typ}/{names.get(name, name)} = 0x{v:08x}")


def read_rtxt(path):
    rows = {}
    for line in open(path, encoding="utf-8"):
        parts = line.rstrip("\n").split(" ", 3)
        if len(parts) == 4:
            rows[(parts[1], parts[2])] = (parts[0], parts[3])
    return rows


def write_r(b, pkg, rows):
    types = {}
    for (typ, name), (kind, val) in rows.items():
        types.setdefault(typ, []).append((name, kind, val))
    out = [f"package {pkg};\n\n/** Made by build/resids.py from the linked resource table. */\npublic final class R {{\n  private R() {{}}\n"]
    for typ in sorted(types):
        out.append(f"  public static final class {typ} {{\n    private {typ}() {{}}\n")
        for name, kind, val in sorted(types[typ]):
            if kind == "int[]":
                out.append(f"    public static final int[] {name} = {val.replace('{', '{').strip()};\n")
            else:
                out.append(f"    public static final int {name} = {val};\n")
        out.append("  }\n")
    out.append("}\n")
    d = os.path.join(b, "generated-sources/r", *pkg.split("."))
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, "R.java"), "w").write("".join(out))


def libr(root, b):
    table = read_rtxt(os.path.join(b, "R.txt"))
    own = {os.path.dirname(os.path.relpath(p, os.path.join(root, "src/main/java"))).replace("/", ".")
           for p in glob.glob(os.path.join(root, "src/main/java/**/R.java"), recursive=True)}
    own |= {os.path.dirname(os.path.relpath(p, os.path.join(root, "stubs"))).replace("/", ".")
            for p in glob.glob(os.path.join(root, "stubs/**/R.java"), recursive=True)}
    import shutil
    shutil.rmtree(os.path.join(b, "generated-sources/r"), ignore_errors=True)
    done = set()
    for a in sorted(glob.glob(os.path.join(b, "aars/*.aar"))):
        d = os.path.join(b, "aar", os.path.basename(a)[:-4])
        rtxt, man = os.path.join(d, "R.txt"), os.path.join(d, "AndroidManifest.xml")
        if not (os.path.isfile(rtxt) and os.path.isfile(man)) or os.path.getsize(rtxt) == 0:
            continue
        m = re.search(r'package="([^"]+)"', open(man, encoding="utf-8").read())
        if not m or m.group(1) in own or m.group(1) in done:
            continue
        keys = set(read_rtxt(rtxt))
        write_r(b, m.group(1), {k: v for k, v in table.items() if k in keys})
        done.add(m.group(1))
    full = [PKG]
    extra = os.path.join(root, "build/r-packages.txt")
    if os.path.isfile(extra):
        full += [l.split()[0] for l in open(extra) if l.strip() and not l.startswith("#")]
    for pkg in full:
        if pkg not in own:
            write_r(b, pkg, table)


if __name__ == "__main__":
    {"stable": stable, "libr": libr}[sys.argv[1]](sys.argv[2], sys.argv[3])
