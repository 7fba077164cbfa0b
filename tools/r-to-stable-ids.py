#!/usr/bin/env python3
"""r-to-stable-ids.py [--res <res dir>]... <package> <R.java files...>  > src/main/stable-ids.txt

Prints aapt2 --stable-ids lines `<package>:<type>/<name> = 0x7f......` for every `static final int name = <id>;`
(decimal or hex; also `name = <id>;` assigned in a static block) of the nested `class <type>` of hand-written R.java
files. styleable is skipped, and so is any value that is not an app resource id (0x7f......).
R field names have '_' where a resource name may have '.': names are looked up in the values/*.xml of the --res
directories; a style not found there gets every '_' read as '.' (Theme_App -> Theme.App).
To stderr: any name given two different ids and any id given to two names (the first one is kept).
"""
import glob, re, sys

TOKEN = re.compile(r'//[^\n]*|/\*.*?\*/'                                # comments
                   r'|\bclass\s+(\w+)[^{;]*\{'                           # 1: class name
                   r'|(?:\bint\s+)?\b(\w+)\s*=\s*(0[xX][0-9a-fA-F]+|\d+)\s*;'  # 2, 3: field or assignment
                   r'|(\{)|(\})', re.S)                                  # 4, 5


def res_names(dirs):
    """{field name ('.', '-', ':' as '_'): resource name} of the name="..." in the values*/*.xml of the res dirs."""
    found = {}
    for d in dirs:
        for f in glob.glob(d + '/values*/*.xml'):
            for name in re.findall(r'\bname="([^"]+)"', open(f, encoding='utf-8').read()):
                found.setdefault(re.sub(r'[.:-]', '_', name), name)
    return found


def fields(path):
    """Yields (type, field name, value) of the resource classes nested in R."""
    stack = []  # class name, or None for a plain block
    for m in TOKEN.finditer(open(path, encoding='utf-8').read()):
        cls, name, value, open_, close = m.groups()
        if cls:
            stack.append(cls)
        elif open_:
            stack.append(None)
        elif close and stack:
            stack.pop()
        elif name:
            classes = [c for c in stack if c]
            if len(classes) == 2 and classes[1] != 'styleable':
                yield classes[1], name, int(value, 0)


def main(args):
    dirs = []
    while args[:1] == ['--res']:
        dirs.append(args[1])
        args = args[2:]
    if len(args) < 1:
        sys.exit(__doc__)
    package, files = args[0], args[1:]
    real = res_names(dirs)
    by_name, by_id, guessed = {}, {}, 0
    for path in files:
        for rtype, field, value in fields(path):
            if value >> 24 != 0x7f:
                print('%s: %s/%s = 0x%x is no app resource id, skipped' % (path, rtype, field, value), file=sys.stderr)
                continue
            name = real.get(field, field)
            if field not in real and rtype == 'style' and '_' in field:
                name, guessed = field.replace('_', '.'), guessed + 1
            key = (rtype, name)
            if key in by_name and by_name[key][0] != value:
                print('%s: %s/%s = 0x%08x, but 0x%08x in %s (kept)' % (path, *key, value, *by_name[key]), file=sys.stderr)
            elif value in by_id and by_id[value][0] != key:
                print('%s: 0x%08x = %s/%s, but %s/%s in %s (kept)' % (path, value, *key, *by_id[value][0], by_id[value][1]),
                      file=sys.stderr)
            elif key not in by_name:
                by_name[key], by_id[value] = (value, path), (key, path)
    if guessed:
        print('r-to-stable-ids: %d style names not found in --res dirs read with "." for "_"' % guessed, file=sys.stderr)
    for value in sorted(by_id):
        print('%s:%s/%s = 0x%08x' % (package, *by_id[value][0], value))


if __name__ == '__main__':
    main(sys.argv[1:])
