#!/usr/bin/env python3
"""Writes the stand-in of the pupil font asset src/main/assets/FZBiaoZJWNew.TTF (PepApp.setPupilThemeText):
a valid TrueType font with one empty-box glyph that maps no characters, so text falls back to the system font.
Usage: tools/make-pupil-font.py src/main/assets/FZBiaoZJWNew.TTF"""
import struct, sys
def pad4(b): return b + b'\0' * ((4 - len(b) % 4) % 4)
def checksum(b):
    b = pad4(b); return sum(struct.unpack('>%dI' % (len(b)//4), b)) & 0xFFFFFFFF
UPM = 1000
# .notdef: a 500x700 box outline
xs, ys = [50, 50, 450, 450], [0, 700, 700, 0]
glyph = struct.pack('>hhhhh', 1, 50, 0, 450, 700) + struct.pack('>H', 3) + struct.pack('>H', 0) + bytes([1]*4)
px = 0
for x in xs: glyph += struct.pack('>h', x - px); px = x
py = 0
for y in ys: glyph += struct.pack('>h', y - py); py = y
glyph = pad4(glyph)
glyf = glyph
loca = struct.pack('>HH', 0, len(glyph)//2)
head = struct.pack('>IIIIHHqqhhhhHHhhh', 0x00010000, 0x00010000, 0, 0x5F0F3CF5, 0x000B, UPM, 0, 0, 50, 0, 450, 700, 0, 8, 2, 0, 0)
hhea = struct.pack('>IhhhHhhhhhh4hhH', 0x00010000, 800, -200, 0, 500, 50, 50, 450, 1, 0, 0, 0,0,0,0, 0, 1)
maxp = struct.pack('>IHHHHHHHHHHHHHH', 0x00010000, 1, 4, 1, 0, 0, 2, 0, 0, 0, 0, 0, 0, 0, 0)
hmtx = struct.pack('>Hh', 500, 50)
sub = struct.pack('>HHHHHHHHHHHH', 4, 24, 0, 2, 2, 0, 0, 0xFFFF, 0, 0xFFFF, 1, 0)
cmap = struct.pack('>HHHHI', 0, 1, 3, 1, 12) + sub
names = [(0, 'Stand-in for the FZBiaoZJWNew pupil font: one empty-box glyph, maps no characters (text falls back to the system font).'),
         (1, 'FZBiaoZJWNew'), (2, 'Regular'), (3, 'FZBiaoZJWNew stand-in'), (4, 'FZBiaoZJWNew'), (5, 'Version 1.0'), (6, 'FZBiaoZJWNew')]
recs = b''; strs = b''
for nid, text in names:
    t = text.encode('utf-16-be')
    recs += struct.pack('>HHHHHH', 3, 1, 0x409, nid, len(t), len(strs)); strs += t
name = struct.pack('>HHH', 0, len(names), 6 + 12*len(names)) + recs + strs
os2 = struct.pack('>HhHHH10hh', 1, 500, 400, 5, 0, 650, 600, 0, 75, 650, 600, 0, 350, 50, 250, 0) + bytes(10) \
      + struct.pack('>IIII', 0, 0, 0, 0) + b'NONE' + struct.pack('>HHHhhhHHII', 0x40, 0xFFFF, 0xFFFF, 800, -200, 0, 800, 200, 1, 0)
assert len(os2) == 86, len(os2)
post = struct.pack('>IIhhIIIII', 0x00030000, 0, -100, 50, 0, 0, 0, 0, 0)
tables = {b'OS/2': os2, b'cmap': cmap, b'glyf': glyf, b'head': head, b'hhea': hhea, b'hmtx': hmtx, b'loca': loca, b'maxp': maxp, b'name': name, b'post': post}
tags = sorted(tables)
n = len(tags)
out = struct.pack('>IHHHH', 0x00010000, n, 128, 3, n*16 - 128)
offset = 12 + 16*n
dirs = b''; body = b''
for tag in tags:
    data = tables[tag]
    dirs += struct.pack('>4sIII', tag, checksum(data), offset + len(body), len(data))
    body += pad4(data)
font = bytearray(out + dirs + body)
adj = (0xB1B0AFBA - checksum(bytes(font))) & 0xFFFFFFFF
hoff = 12 + 16*n + sum(len(pad4(tables[t])) for t in tags[:tags.index(b'head')])
struct.pack_into('>I', font, hoff + 8, adj)
open(sys.argv[1], 'wb').write(font)
print(len(font))
