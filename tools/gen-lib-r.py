#!/usr/bin/env python3
"""Writes each AAR library's R class: the names of its R.txt, with the values aapt gave the app (app R.txt)."""
import os, re, sys

app_r, aars, out = sys.argv[1:4]
values = {}
for line in open(app_r):
    kind, typ, name, value = line.rstrip('\n').split(' ', 3)
    values[(typ, name)] = (kind, value)

for lib in sorted(os.listdir(aars)):
    r_txt = os.path.join(aars, lib, 'R.txt')
    manifest = os.path.join(aars, lib, 'AndroidManifest.xml')
    if not os.path.isfile(r_txt) or not os.path.isfile(manifest):
        continue
    package = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read()).group(1)
    classes = {}
    for line in open(r_txt):
        parts = line.split(' ', 3)
        if len(parts) < 3:
            continue
        typ, name = parts[1], parts[2].strip()
        if (typ, name) in values:
            classes.setdefault(typ, {})[name] = values[(typ, name)]
    if not classes:
        continue
    d = os.path.join(out, *package.split('.'))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'R.java'), 'w') as f:
        f.write('package %s;\n\npublic final class R {\n' % package)
        for typ in sorted(classes):
            f.write('  public static final class %s {\n' % typ)
            for name, (kind, value) in sorted(classes[typ].items()):
                f.write('    public static final %s %s = %s;\n' % (kind, name, value))
            f.write('  }\n')
        f.write('}\n')
