#!/usr/bin/env python3
"""Rewrites the unpacked AARs' res in place into forms that Debian's aapt (10) reads:
<id name=x/> items, android: attrs with a format (or twice) in a styleable, percent dimens, forward @id/ refs."""
import os, re, sys

def fix_values(text):
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen\s+name="([^"]+)">\s*([\d.]+%)\s*</dimen>', r'<item type="dimen" name="\1" format="fraction">\2</item>', text)

    def styleable(m):
        seen, out = set(), []
        for line in m.group(0).split('\n'):
            a = re.search(r'<attr\s+[^>]*name="(android:[^"]+)"', line)
            if a:
                if a.group(1) in seen:
                    continue
                seen.add(a.group(1))
                line = re.sub(r'\s+format="[^"]*"', '', line)
            out.append(line)
        return '\n'.join(out)
    return re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', styleable, text, flags=re.S)

def fix_layout(text):
    declared = set()
    def ref(m):
        name = m.group(2)
        if m.group(1) == '@+id/' or name in declared:
            declared.add(name)
            return m.group(0)
        declared.add(name)
        return '"@+id/%s"' % name
    return re.sub(r'"(@\+?id/)([\w.]+)"', ref, text)

for base, _, files in os.walk(sys.argv[1]):
    parts = base.split(os.sep)
    if 'res' not in parts:
        continue
    kind = parts[-1]
    for f in files:
        if not f.endswith('.xml'):
            continue
        p = os.path.join(base, f)
        text = open(p, encoding='utf-8').read()
        new = fix_values(text) if kind.startswith('values') else fix_layout(text) if kind.startswith('layout') else text
        if new != text:
            open(p, 'w', encoding='utf-8').write(new)
