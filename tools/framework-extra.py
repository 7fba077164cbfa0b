#!/usr/bin/env python3
"""framework-extra.py <android-all.jar> <framework-res.apk> <out.apk>

Debian's framework-res.apk is API 29; AARs refer to newer framework resources (android:attr/lStar, ...).
This writes a small apk (package "android", so aapt2 gives it package id 0x01) that declares, with
<public type= name= id=/>, every public resource of the android-all jar (read with `javap -constants`
from android.R$attr, android.R$color, ...) that `aapt dump resources` of framework-res.apk does not list.
Use it as a second `aapt2 link -I`, after framework-res.apk (the other order breaks the enum values of its
attributes: "expected enum but got (raw string)"). Attribute formats (and enum/flag values) come from the jar's
resources.arsc when it can be read; otherwise an attribute gets no format, which aapt2 takes as "any".
"""
import os, re, struct, subprocess, sys, tempfile
from xml.sax.saxutils import quoteattr

FORMATS = [(1 << 0, 'reference'), (1 << 1, 'string'), (1 << 2, 'integer'), (1 << 3, 'boolean'), (1 << 4, 'color'),
           (1 << 5, 'float'), (1 << 6, 'dimension'), (1 << 7, 'fraction')]
ENUM, FLAGS = 1 << 16, 1 << 17


def javap_resources(classdir):
    """{(type, field name): id} of the android.R$<type> classes in classdir (styleable excluded)."""
    classes = ['android.' + n[:-6] for n in os.listdir(classdir + '/android') if n.endswith('.class') and 'styleable' not in n]
    out = subprocess.run(['javap', '-constants', '-cp', classdir] + classes, check=True, capture_output=True, text=True).stdout
    res, cls = {}, None
    for line in out.splitlines():
        m = re.search(r'class android\.R\$(\w+)', line)
        if m:
            cls = m.group(1)
        m = re.search(r'static final int (\w+) = (-?\d+);', line)
        if m and cls:
            res[(cls, m.group(1))] = int(m.group(2)) & 0xffffffff
    return res


def names_in(dump):
    """{(type, name with '.' -> '_')} of every resource in `aapt dump resources` output, public or not
    (one that Debian's apk has as private cannot be made public by a second apk: aapt2 finds the private one first)."""
    return {(m.group(1), m.group(2).replace('.', '_'))
            for m in re.finditer(r'spec resource 0x[0-9a-f]{8} [^:]+:(\w+)/(\S+): flags=', dump)}


def arsc_attrs(data):
    """Parses a resources.arsc: {attr id: (format mask, [(symbol id, value)])} and {id: (type, name)}."""
    def strings(off):
        count, _, flags, start = struct.unpack_from('<IIII', data, off + 8)
        hs = struct.unpack_from('<H', data, off + 2)[0]
        res = []
        for i in range(count):
            p = off + start + struct.unpack_from('<I', data, off + hs + 4 * i)[0]
            if flags & 0x100:  # UTF-8: utf16 length, utf8 length, bytes
                p += 2 if data[p] & 0x80 else 1
                n = data[p]
                if n & 0x80:
                    n, p = ((n & 0x7f) << 8) | data[p + 1], p + 2
                else:
                    p += 1
                res.append(data[p:p + n].decode('utf-8', 'replace'))
            else:
                n = struct.unpack_from('<H', data, p)[0]
                if n & 0x8000:
                    n, p = ((n & 0x7fff) << 16) | struct.unpack_from('<H', data, p + 2)[0], p + 4
                else:
                    p += 2
                res.append(data[p:p + 2 * n].decode('utf-16-le', 'replace'))
        return res

    attrs, names = {}, {}
    off = struct.unpack_from('<H', data, 2)[0]  # after the table header
    while off < len(data):
        ctype, hsize, size = struct.unpack_from('<HHI', data, off)
        if ctype == 0x0200:  # package
            pkg_id = struct.unpack_from('<I', data, off + 8)[0]
            type_off, key_off = struct.unpack_from('<I', data, off + 268)[0], struct.unpack_from('<I', data, off + 276)[0]
            types, keys = strings(off + type_off), strings(off + key_off)
            c = off + hsize
            while c < off + size:
                t, th, ts = struct.unpack_from('<HHI', data, c)
                if t == 0x0201:  # type chunk
                    tid, tflags, count, estart = data[c + 8], data[c + 9], *struct.unpack_from('<II', data, c + 12)
                    tname = types[tid - 1]
                    if tflags & 1:    # sparse: (index, offset/4) pairs
                        offs = [(struct.unpack_from('<H', data, c + th + 4 * i)[0],
                                 4 * struct.unpack_from('<H', data, c + th + 4 * i + 2)[0]) for i in range(count)]
                    elif tflags & 2:  # 16-bit offsets/4, 0xffff = none
                        offs = [(i, 4 * o) for i in range(count)
                                for o in [struct.unpack_from('<H', data, c + th + 2 * i)[0]] if o != 0xffff]
                    else:
                        offs = [(i, o) for i in range(count)
                                for o in [struct.unpack_from('<I', data, c + th + 4 * i)[0]] if o != 0xffffffff]
                    for idx, eo in offs:
                        e = c + estart + eo
                        esize, eflags, key = struct.unpack_from('<HHI', data, e)
                        if eflags & 8:  # compact entry: key in the first 16 bits
                            key = esize
                        rid = (pkg_id << 24) | (tid << 16) | idx
                        names.setdefault(rid, (tname, keys[key]))
                        if tname == 'attr' and eflags & 1 and rid not in attrs:  # complex (bag) entry
                            n = struct.unpack_from('<I', data, e + 12)[0]
                            bag = [struct.unpack_from('<IHBBI', data, e + esize + 12 * i) for i in range(n)]
                            mask = next((v[4] for v in bag if v[0] == 0x01000000), 0xffff)
                            attrs[rid] = (mask, [(v[0], v[4]) for v in bag if v[0] < 0x01000000 or v[0] > 0x01000010])
                c += ts
        off += size
    return attrs, names


def value_xml(rtype, name, rid, attrs, names):
    if rtype == 'attr':
        mask, syms = attrs.get(rid, (0xffff, []))
        fmt = '|'.join(n for b, n in FORMATS if mask & b) if (mask & 0xffff) != 0xffff else ''
        kind = 'enum' if mask & ENUM else 'flag' if mask & FLAGS else None
        body = ''.join('<%s name=%s value="%s"/>' % (kind, quoteattr(names[s][1]),
                                                       v - (1 << 32) if kind == 'enum' and v >= 1 << 31 else hex(v))
                       for s, v in syms if kind and s in names)
        return '<attr name="%s"%s>%s</attr>' % (name, ' format="%s"' % fmt if fmt else '', body)
    simple = {'style': '<style name="%s" parent=""/>', 'string': '<string name="%s"></string>', 'id': '<item type="id" name="%s"/>',
              'color': '<color name="%s">#00000000</color>', 'dimen': '<dimen name="%s">0dp</dimen>',
              'bool': '<bool name="%s">false</bool>', 'integer': '<integer name="%s">0</integer>',
              'drawable': '<drawable name="%s">#00000000</drawable>', 'array': '<array name="%s"/>',
              'plurals': '<plurals name="%s"><item quantity="other"></item></plurals>',
              'fraction': '<fraction name="%s">0%%</fraction>'}
    return simple.get(rtype, '<item type="' + rtype + '" name="%s">@null</item>') % name


def main(jar, fw_apk, out_apk):
    with tempfile.TemporaryDirectory() as d:
        dump = subprocess.Popen(['aapt', 'dump', 'resources', fw_apk], stdout=subprocess.PIPE, text=True)
        subprocess.run(['unzip', '-q', jar, 'android/R$*.class', 'resources.arsc', '-d', d], check=True)
        want = javap_resources(d)
        have = names_in(dump.communicate()[0])
        if dump.returncode or not have:
            sys.exit('framework-extra: aapt dump resources %s failed' % fw_apk)
        try:  # formats are a refinement only
            attrs, names = arsc_attrs(open(d + '/resources.arsc', 'rb').read())
        except Exception as e:
            print('framework-extra: resources.arsc not read (%s); attributes get no format' % e, file=sys.stderr)
            attrs, names = {}, {}
    missing = sorted((t, n, i) for (t, n), i in want.items() if (t, n) not in have)
    lines = []
    for t, n, i in missing:
        real = names.get(i, (t, n.replace('_', '.') if t == 'style' else n))[1]
        lines.append(value_xml(t, real, i, attrs, names))
        lines.append('<public type="%s" name="%s" id="0x%08x"/>' % (t, real, i))
    with tempfile.TemporaryDirectory() as d:
        os.makedirs(d + '/res/values')
        with open(d + '/res/values/extra.xml', 'w') as f:
            f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n%s\n</resources>\n' % '\n'.join(lines))
        with open(d + '/AndroidManifest.xml', 'w') as f:
            f.write('<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>\n')
        subprocess.run(['aapt2', 'compile', '--dir', d + '/res', '-o', d + '/res.zip'], check=True)
        subprocess.run(['aapt2', 'link', '-o', out_apk, '--manifest', d + '/AndroidManifest.xml', d + '/res.zip'], check=True)
    print('framework-extra: %d resources (%s) -> %s' % (len(missing), ', '.join(
        '%s %d' % (t, sum(1 for m in missing if m[0] == t)) for t in sorted({m[0] for m in missing})), out_apk))


if __name__ == '__main__':
    if len(sys.argv) != 4:
        sys.exit(__doc__)
    main(*sys.argv[1:])
