#!/usr/bin/env python3
"""merge-manifests.py <app manifest> <out> <library manifests...>

A small manifest merger (far less than AGP's): the app manifest, plus from each library its <uses-permission>,
<permission> and the <activity>, <activity-alias>, <provider>, <receiver>, <service>, <meta-data> of its <application>.
- no duplicates by (tag, android:name): the first one wins (app first, then the libraries in the given order), and
  gets the attributes and named children (meta-data of androidx.startup's InitializationProvider, ...) it lacks;
- tools:node="remove" (app or library) drops that element and every other one of the same tag and name;
- every other tools: attribute is dropped (aapt2 rejects some of them), and so is <queries>;
- ${applicationId} becomes the app package; a library's relative class names (".Foo") get the library package;
- <uses-sdk> comes from the app; minSdkVersion 24 and targetSdkVersion 34 when the app gives none.
"""
import sys
import xml.etree.ElementTree as ET

A = '{http://schemas.android.com/apk/res/android}'
TOOLS = '{http://schemas.android.com/tools}'
ET.register_namespace('android', A[1:-1])
ET.register_namespace('tools', TOOLS[1:-1])
APP_CHILDREN = ('activity', 'activity-alias', 'provider', 'receiver', 'service', 'meta-data')
TOP_CHILDREN = ('uses-permission', 'permission')
CLASS_TAGS = ('activity', 'activity-alias', 'provider', 'receiver', 'service')


def key(e):
    return (e.tag, e.get(A + 'name'))


def removed(root, found):
    """Collects (tag, name) of every element marked tools:node="remove"."""
    for e in root.iter():
        if e.get(TOOLS + 'node') == 'remove' and e.get(A + 'name'):
            found.add(key(e))
    return found


def clean(e, app_pkg, lib_pkg, drop):
    """Strips tools: attributes, <queries> and removed elements; fills placeholders and class names (in place)."""
    for child in list(e):
        if child.tag == 'queries' or key(child) in drop:
            e.remove(child)
        else:
            clean(child, app_pkg, lib_pkg, drop)
    for k in [k for k in e.attrib if k.startswith(TOOLS)]:
        del e.attrib[k]
    for k, v in e.attrib.items():
        e.set(k, v.replace('${applicationId}', app_pkg))
    name = e.get(A + 'name')
    if lib_pkg and e.tag in CLASS_TAGS and name and (name.startswith('.') or '.' not in name):
        e.set(A + 'name', lib_pkg + ('' if name.startswith('.') else '.') + name)
    target = e.get(A + 'targetActivity')
    if lib_pkg and target and target.startswith('.'):
        e.set(A + 'targetActivity', lib_pkg + target)


def add(parent, e, index):
    """Adds e under parent unless an element with its (tag, name) is there; else adds to that one the attributes
    it lacks and the named children (meta-data) it lacks."""
    k = key(e)
    if k in index:
        old, seen = index[k], {key(c) for c in index[k] if c.get(A + 'name')}
        for a, v in e.attrib.items():
            old.attrib.setdefault(a, v)
        for c in e:
            if c.get(A + 'name') and key(c) not in seen:
                old.append(c)
    else:
        parent.append(e)
        index[k] = e


def main(app_path, out_path, *lib_paths):
    app = ET.parse(app_path).getroot()
    pkg = app.get('package')
    if not pkg:
        sys.exit('merge-manifests: %s has no package attribute' % app_path)
    libs = [ET.parse(p).getroot() for p in lib_paths]
    drop = removed(app, set())
    for lib in libs:
        removed(lib, drop)
    clean(app, pkg, None, drop)

    sdk = app.find('uses-sdk')
    if sdk is None:
        sdk = ET.Element('uses-sdk')
        app.insert(0, sdk)
    sdk.attrib.setdefault(A + 'minSdkVersion', '24')
    sdk.attrib.setdefault(A + 'targetSdkVersion', '34')

    application = app.find('application')
    if application is None:
        application = ET.SubElement(app, 'application')
    top = {key(e): e for e in app if e.tag in TOP_CHILDREN}
    inner = {key(e): e for e in application if e.tag in APP_CHILDREN}
    for lib in libs:
        clean(lib, pkg, lib.get('package'), drop)
        for e in lib:
            if e.tag in TOP_CHILDREN and e.get(A + 'name'):
                # after the last top-level element that is not <application>, so <application> stays last
                if key(e) not in top:
                    app.insert(list(app).index(application), e)
                    top[key(e)] = e
        for lib_app in lib.findall('application'):
            for e in lib_app:
                if e.tag in APP_CHILDREN and e.get(A + 'name'):
                    add(application, e, inner)
    ET.indent(app, space='    ')
    ET.ElementTree(app).write(out_path, encoding='utf-8', xml_declaration=True)


if __name__ == '__main__':
    if len(sys.argv) < 3:
        sys.exit(__doc__)
    main(*sys.argv[1:])
