#!/usr/bin/env python3
"""Resolve deps.txt the way Gradle does and write the flattened <dependency> list into pom.xml.

Usage: python3 tools/flatten-deps.py [path/to/pom.xml] [--why group:artifact,...]
       (default pom.xml in the repository root; --why prints who asks for which version)

deps.txt: one `group:artifact:version [test] [force] [provided] [nodeps]` a line, `#` starts a comment
(`nodeps`: that artifact alone, its own dependencies and constraints are not followed).
Reads only POM, maven-metadata.xml and Gradle .module files: ~/.m2/repository first, else Maven Central
(downloads cached in ~/.cache/flatten-deps). Rules:
- highest requested version wins; a POM's <dependencyManagement> (with imported BOMs), a .module's
  dependencyConstraints and Gradle platforms count as constraints; iterated to a fixpoint;
- `[1.9.3,1.9.3]` / `[1.5.0]` become that version, other ranges the highest served version inside;
- `force` pins a version; a version Central does not serve becomes the next served one (note printed);
- a .module whose androidJvm (else jvm) runtime variant is `available-at` elsewhere gets no artifact:
  the target is used instead (Kotlin Multiplatform roots); the same for POM relocations;
- only compile/runtime, non-optional POM dependencies; <type>aar</type> from the packaging or .module files.
Cached files are never refetched: `rm -rf ~/.cache/flatten-deps` to see versions published since.
Each artifact is written with a *:* exclusion, so Maven does no resolution of its own. Artifacts reached only
from `test` roots get <scope>test</scope>; a root marked `provided` gets <scope>provided</scope>.
"""
import http.client, json, os, re, sys, threading, time
import xml.etree.ElementTree as ET
from collections import defaultdict
from concurrent.futures import ThreadPoolExecutor
from functools import cmp_to_key, lru_cache

REPO = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
M2 = os.path.expanduser('~/.m2/repository')
CACHE = os.path.expanduser('~/.cache/flatten-deps')
CENTRAL = 'https://repo1.maven.org/maven2'
HOST, BASE = 'repo1.maven.org', '/maven2'
LOCAL = threading.local()
BEGIN, END = '<!-- BEGIN flatten-deps -->', '<!-- END flatten-deps -->'
NOTES, ERRORS = [], []


def note(msg):
    if msg not in NOTES:
        NOTES.append(msg)
        print('note: ' + msg, flush=True)


# ---------------------------------------------------------------- files
def fetch(path):
    """Text of a repository file, or None if it is not served."""
    for base in (M2, CACHE):
        p = os.path.join(base, path)
        if os.path.isfile(p):
            with open(p, encoding='utf-8') as f:
                return f.read()
    miss = os.path.join(CACHE, path + '.missing')
    if os.path.exists(miss):
        return None
    for attempt in range(4):
        try:
            conn = getattr(LOCAL, 'conn', None) or http.client.HTTPSConnection(HOST, timeout=60)
            LOCAL.conn = conn
            conn.request('GET', f'{BASE}/{path}', headers={'Connection': 'keep-alive'})
            r = conn.getresponse()
            body = r.read()
            if r.status == 200:
                text = body.decode('utf-8')
                break
            if r.status in (403, 404):
                text = None
                break
            err = f'HTTP {r.status}'
        except (OSError, http.client.HTTPException) as e:
            err = e
            LOCAL.conn = None
        time.sleep(attempt * 2)
    else:
        raise SystemExit(f'error: cannot fetch {CENTRAL}/{path}: {err}')
    out = miss if text is None else os.path.join(CACHE, path)
    os.makedirs(os.path.dirname(out), exist_ok=True)
    tmp = f'{out}.{threading.get_ident()}.tmp'
    with open(tmp, 'w', encoding='utf-8') as f:
        f.write(text or '')
    os.replace(tmp, out)
    return text


def gpath(g, a, v, ext):
    return f"{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}"


def xml(text):
    root = ET.fromstring(text.encode('utf-8'))
    for el in root.iter():  # drop namespaces
        if isinstance(el.tag, str) and '}' in el.tag:
            el.tag = el.tag.split('}', 1)[1]
    return root


def txt(el, name, default=None):
    c = el.find(name) if el is not None else None
    return c.text.strip() if c is not None and c.text else default


# ---------------------------------------------------------------- versions (Gradle's ordering)
SPECIAL = {'dev': -1, 'rc': 1, 'snapshot': 2, 'final': 3, 'ga': 4, 'release': 5, 'sp': 6}


def vparts(v):
    return re.findall(r'\d+|[A-Za-z]+', v)


def vcmp(a, b):
    pa, pb = vparts(a), vparts(b)
    for x, y in zip(pa, pb):
        if x == y:
            continue
        if x.isdigit() and y.isdigit():
            return (int(x) > int(y)) - (int(x) < int(y))
        if x.isdigit() or y.isdigit():
            return 1 if x.isdigit() else -1
        kx, ky = SPECIAL.get(x.lower(), 0), SPECIAL.get(y.lower(), 0)
        if kx != ky:
            return (kx > ky) - (kx < ky)
        return (x > y) - (x < y)
    if len(pa) == len(pb):
        return 0
    longer, sign = (pa, 1) if len(pa) > len(pb) else (pb, -1)
    return sign if longer[min(len(pa), len(pb))].isdigit() else -sign


vkey = cmp_to_key(vcmp)


def vmax(vs):
    return max(vs, key=vkey)


@lru_cache(maxsize=None)
def served(g, a):
    text = fetch(f"{g.replace('.', '/')}/{a}/maven-metadata.xml")
    if not text:
        return []
    return sorted({v.text.strip() for v in xml(text).iter('version') if v.text}, key=vkey)


def pick(g, a, spec):
    """A requested version (or range) -> the version Central serves."""
    spec = spec.strip()
    vs = served(g, a)
    m = re.fullmatch(r'([\[(])([^,\])]*)(?:,([^\])]*))?([\])])', spec)
    if m:
        lo, hi = m.group(2).strip(), m.group(3)
        if hi is None or hi.strip() == lo:
            spec = lo
        else:
            hi = hi.strip()
            ok = [v for v in vs if (not lo or vcmp(v, lo) > (-1 if m.group(1) == '[' else 0))
                  and (not hi or vcmp(v, hi) < (1 if m.group(4) == ']' else 0))]
            spec = ok[-1] if ok else lo
    if not vs or spec in vs:
        return spec
    up = [v for v in vs if vcmp(v, spec) > 0]
    if not up:
        return spec  # reported as not served when its POM is looked for
    note(f'{g}:{a}:{spec} is not served, using {up[0]}')
    return up[0]


# ---------------------------------------------------------------- POM model
@lru_cache(maxsize=None)
def raw_pom(g, a, v):
    """Merged, not yet interpolated model of a POM and its parents."""
    text = fetch(gpath(g, a, v, 'pom'))
    if text is None:
        return None
    r = xml(text)
    par = r.find('parent')
    if par is not None:
        base = raw_pom(txt(par, 'groupId'), txt(par, 'artifactId'), txt(par, 'version'))
        if base is None:
            ERRORS.append(f'parent POM {txt(par, "groupId")}:{txt(par, "artifactId")}:{txt(par, "version")} '
                          f'of {g}:{a}:{v} not served')
            base = {'props': {}, 'mgmt': [], 'deps': []}
        props, mgmt, deps = dict(base['props']), list(base['mgmt']), list(base['deps'])
        props.update({'project.parent.version': txt(par, 'version'), 'parent.version': txt(par, 'version'),
                      'project.parent.groupId': txt(par, 'groupId')})
    else:
        props, mgmt, deps = {}, [], []
    gid = txt(r, 'groupId') or txt(par, 'groupId')
    ver = txt(r, 'version') or txt(par, 'version')
    for k in ('project.', 'pom.', ''):
        props.update({k + 'groupId': gid, k + 'version': ver, k + 'artifactId': txt(r, 'artifactId')})
    for p in (r.find('properties') if r.find('properties') is not None else []):
        props[p.tag] = (p.text or '').strip()

    def dlist(parent):
        out = []
        for d in (parent.findall('dependency') if parent is not None else []):
            excl = tuple((txt(e, 'groupId', '*'), txt(e, 'artifactId', '*'))
                         for e in d.findall('exclusions/exclusion'))
            out.append({k: txt(d, k) for k in ('groupId', 'artifactId', 'version', 'scope', 'type', 'optional')}
                       | {'excl': excl})
        return out
    own = dlist(r.find('dependencies'))
    keys = {(d['groupId'], d['artifactId']) for d in own}
    deps = [d for d in deps if (d['groupId'], d['artifactId']) not in keys] + own
    mgmt = dlist(r.find('dependencyManagement/dependencies')) + mgmt  # own entries first
    reloc = r.find('distributionManagement/relocation')
    if reloc is not None:
        reloc = (txt(reloc, 'groupId', gid), txt(reloc, 'artifactId', txt(r, 'artifactId')), txt(reloc, 'version', ver))
    return {'props': props, 'mgmt': mgmt, 'deps': deps, 'packaging': txt(r, 'packaging', 'jar'),
            'reloc': reloc, 'gradle': 'published-with-gradle-metadata' in text}


def interp(s, props):
    for _ in range(10):
        if not s or '${' not in s:
            break
        s = re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s)
    return s


@lru_cache(maxsize=None)
def pom(g, a, v):
    """Effective POM: {'mgmt': {(g,a): version}, 'deps': [...], 'packaging', 'reloc', 'gradle'}."""
    raw = raw_pom(g, a, v)
    if raw is None:
        return None
    props = raw['props']
    mgmt, mscope = {}, {}
    for d in raw['mgmt']:
        dg, da, dv = (interp(d[k], props) for k in ('groupId', 'artifactId', 'version'))
        if d['scope'] == 'import' and d['type'] == 'pom':
            for k, iv in mgmt_of(dg, da, pick(dg, da, dv), f'{g}:{a}:{v}').items():
                mgmt.setdefault(k, iv)
        elif dv and '${' not in dv:
            mgmt.setdefault((dg, da), dv)
            mscope.setdefault((dg, da), d['scope'])
    deps = []
    for d in raw['deps']:
        dg, da = interp(d['groupId'], props), interp(d['artifactId'], props)
        dv = interp(d['version'], props) or mgmt.get((dg, da))
        scope = d['scope'] or mscope.get((dg, da)) or 'compile'
        if scope not in ('compile', 'runtime') or interp(d['optional'], props) == 'true':
            continue
        if not dv or '${' in dv:
            note(f'{g}:{a}:{v}: no version for {dg}:{da}, skipped')
            continue
        deps.append((dg, da, dv, d['excl']))
    return {'mgmt': mgmt, 'deps': deps, 'packaging': raw['packaging'], 'reloc': raw['reloc'], 'gradle': raw['gradle']}


def mgmt_of(g, a, v, user):
    """<dependencyManagement> of a BOM or platform."""
    p = pom(g, a, v)
    if p is None:
        ERRORS.append(f'BOM {g}:{a}:{v} (used by {user}) not served')
    return p['mgmt'] if p else {}


# ---------------------------------------------------------------- Gradle .module
def pick_variant(mod):
    best, best_score = None, 0
    for var in mod.get('variants', []):
        at = var.get('attributes', {})
        plat = at.get('org.jetbrains.kotlin.platform.type')
        if at.get('org.gradle.category', 'library') != 'library' or plat not in (None, 'androidJvm', 'jvm'):
            continue
        usage = at.get('org.gradle.usage', '')
        score = {'androidJvm': 30, 'jvm': 20, None: 10}[plat] + (5 if 'runtime' in usage else 0)
        score += {'android': 2, 'standard-jvm': 1}.get(at.get('org.gradle.jvm.environment'), 0)
        if 'debug' in var['name'].lower() or at.get('com.android.build.api.attributes.BuildTypeAttr') == 'debug':
            score -= 8
        if score > best_score:
            best, best_score = var, score
    return best


def mversion(d):
    ver = d.get('version', {})
    return ver.get('strictly') or ver.get('requires') or ver.get('prefers')


@lru_cache(maxsize=None)
def info(g, a, v):
    """What a version of a module brings: deps [(g,a,spec,excl)], constraints [(g,a,spec)], artifact type or None."""
    p = pom(g, a, v)
    if p is None:
        return {'deps': [], 'cons': [], 'type': None, 'missing': True}
    if p['reloc'] and p['reloc'][:2] != (g, a):
        note(f'{g}:{a}:{v} is relocated to {":".join(p["reloc"])}')
        return {'deps': [p['reloc'] + ((),)], 'cons': [], 'type': None, 'redirect': True}
    cons = [(cg, ca, cv) for (cg, ca), cv in p['mgmt'].items()]
    mod = json.loads(fetch(gpath(g, a, v, 'module')) or 'null') if p['gradle'] else None
    if not mod:
        return {'deps': p['deps'], 'cons': cons, 'type': None if p['packaging'] == 'pom'
                else 'aar' if p['packaging'] == 'aar' else 'jar'}
    var = pick_variant(mod)
    if var is None:
        note(f'{g}:{a}:{v}: no JVM/Android variant in its .module, no artifact')
        return {'deps': [], 'cons': cons, 'type': None}
    if 'available-at' in var:
        at = var['available-at']
        return {'deps': [(at['group'], at['module'], at['version'], ())], 'cons': [], 'type': None, 'redirect': True}
    deps = []
    for d in var.get('dependencies', []):
        if d.get('attributes', {}).get('org.gradle.category') in ('platform', 'enforced-platform'):
            if not mversion(d):
                continue
            pv = pick(d['group'], d['module'], mversion(d))  # a platform (BOM): only its constraints count
            cons += [(cg, ca, cv) for (cg, ca), cv in mgmt_of(d['group'], d['module'], pv, f'{g}:{a}:{v}').items()]
            pmod = json.loads(fetch(gpath(d['group'], d['module'], pv, 'module')) or '{}')
            cons += [(c['group'], c['module'], mversion(c)) for pv_ in pmod.get('variants', [])
                     if pv_.get('attributes', {}).get('org.gradle.category') == 'platform'
                     for c in pv_.get('dependencyConstraints', []) if mversion(c)]
            continue
        excl = tuple((e.get('group', '*'), e.get('module', '*')) for e in d.get('excludes', []))
        deps.append((d['group'], d['module'], mversion(d), excl))
    cons += [(c['group'], c['module'], mversion(c)) for c in var.get('dependencyConstraints', []) if mversion(c)]
    files = [f['name'] for f in var.get('files', [])]
    return {'deps': deps, 'cons': cons,
            'type': 'aar' if any(f.endswith('.aar') for f in files) else 'jar' if files else None}


# ---------------------------------------------------------------- resolution
def excluded(ga, excl):
    return any(eg in ('*', ga[0]) and ea in ('*', ga[1]) for eg, ea in excl)


def resolve(roots):
    forced = {r['ga']: r['v'] for r in roots if r['force']}
    nodeps = {r['ga'] for r in roots if r['nodeps']}
    chosen = {r['ga']: r['v'] for r in roots}
    pool = ThreadPoolExecutor(12)
    for it in range(1, 40):
        reqs = defaultdict(lambda: defaultdict(set))  # ga -> version -> requesters
        cons = defaultdict(lambda: defaultdict(set))
        seen = {}  # ga -> (exclusions common to all paths, reached from a main root)
        for r in roots:
            reqs[r['ga']][r['v']].add('deps.txt')

        def version(ga):
            if ga in forced or ga in chosen:
                return forced.get(ga) or chosen[ga]
            vs = list(reqs[ga]) + [pick(*ga, cv) for cv in cons[ga]]
            return vmax(vs) if vs else None
        frontier, waiting = [(r['ga'], (), not r['test']) for r in roots], []
        while frontier:
            waiting += [f for f in frontier if not version(f[0])]  # versionless edge: needs a request elsewhere
            frontier = [f for f in frontier if version(f[0])]
            list(pool.map(lambda f: info(*f[0], version(f[0])), frontier))  # fetch in parallel
            nxt = []
            for ga, excl, main in frontier:
                old = seen.get(ga)
                state = (tuple(sorted(set(old[0]) & set(excl))), old[1] or main) if old else (excl, main)
                if state == old:
                    continue
                seen[ga] = state
                v = version(ga)
                node = info(*ga, v)
                if node.get('redirect'):  # a KMP root or relocation passes force/nodeps on to its target
                    tga = tuple(node['deps'][0][:2])
                    if ga in forced:
                        forced[tga] = pick(*tga, node['deps'][0][2])
                    if ga in nodeps:
                        nodeps.add(tga)
                for cg, ca, cv in ([] if ga in nodeps else node['cons']):
                    cons[(cg, ca)][cv].add(f'{ga[0]}:{ga[1]}:{v}')
                for dg, da, dv, dex in ([] if ga in nodeps and not node.get('redirect') else node['deps']):
                    if excluded((dg, da), state[0]):
                        continue
                    if dv is not None:
                        reqs[(dg, da)][pick(dg, da, dv)].add(f'{ga[0]}:{ga[1]}:{v}')
                    nxt.append(((dg, da), tuple(sorted(set(state[0]) | set(dex))), state[1]))
            frontier = nxt
            if not frontier:
                frontier = [w for w in waiting if version(w[0])]
                waiting = [w for w in waiting if not version(w[0])]
        new = {}
        for ga in seen:
            cands = {v: set(who) for v, who in reqs[ga].items()}
            for cv, who in cons[ga].items():
                cands.setdefault(pick(*ga, cv), set()).update(who)
            new[ga] = forced.get(ga) or vmax(cands)
            if it > 10 and ga in chosen:  # guard against oscillation: only go up from here on
                new[ga] = vmax([new[ga], chosen[ga]])
        if new == chosen:
            pool.shutdown()
            for ga in sorted({w[0] for w in waiting}):
                note(f'{":".join(ga)} has no version (asked for without one), left out')
            return chosen, seen, reqs, cons, it
        chosen = new
    raise SystemExit('error: no fixpoint after 40 rounds')


def main():
    args = sys.argv[1:]
    why = args[args.index('--why') + 1].split(',') if '--why' in args else []
    args = [x for i, x in enumerate(args) if x != '--why' and (i == 0 or args[i - 1] != '--why')]
    pom_path = args[0] if args else os.path.join(REPO, 'pom.xml')
    t0 = time.time()
    roots = []
    with open(os.path.join(REPO, 'deps.txt'), encoding='utf-8') as f:
        for line in f:
            words = line.split('#', 1)[0].split()
            if not words:
                continue
            g, a, v = words[0].split(':')
            if set(words[1:]) - {'test', 'force', 'provided', 'nodeps'}:
                raise SystemExit(f'error: deps.txt: unknown word in: {line.strip()}')
            roots.append({'ga': (g, a), 'v': pick(g, a, v), 'test': 'test' in words[1:],
                          'force': 'force' in words[1:], 'provided': 'provided' in words[1:], 'nodeps': 'nodeps' in words[1:]})
    chosen, seen, reqs, cons, rounds = resolve(roots)
    for r in roots:
        v = chosen[r['ga']]
        if vcmp(v, r['v']) > 0:
            who = sorted(reqs[r['ga']].get(v, set()) | cons[r['ga']].get(v, set()))
            note(f'{":".join(r["ga"])} raised from {r["v"]} to {v} by {who[:4]}{" ..." if len(who) > 4 else ""}')
        elif r['force'] and any(vcmp(x, v) > 0 for x in reqs[r['ga']]):
            note(f'{":".join(r["ga"])} forced to {v} (requested up to {vmax(reqs[r["ga"]])})')
    for w in why:  # --why g:a[,g:a]: who asks for which version
        ga = tuple(w.split(':'))
        print(f'why {w}: chosen {chosen.get(ga)}')
        for kind, d in (('requested', reqs), ('constrained', cons)):
            for v, who in sorted(d.get(ga, {}).items(), key=lambda x: vkey(x[0])):
                print(f'  {kind} {v} by {sorted(who)}')
    for ga in sorted(seen):
        if info(*ga, chosen[ga]).get('missing'):
            who = sorted(reqs[ga].get(chosen[ga], set()) | cons[ga].get(chosen[ga], set()))
            ERRORS.append(f'{":".join(ga)}:{chosen[ga]} not served (served: {served(*ga)[-4:]}), wanted by {who[:5]}')
    if ERRORS:
        for e in dict.fromkeys(ERRORS):
            print('error: ' + e)
        raise SystemExit(f'{len(set(ERRORS))} errors, {pom_path} not changed')
    provided = {r['ga'] for r in roots if r['provided']}
    lines, naar, ntest = [], 0, 0
    for ga in sorted(seen):
        kind = info(*ga, chosen[ga])['type']
        if kind is None:
            continue
        scope = 'provided' if ga in provided else None if seen[ga][1] else 'test'
        naar += kind == 'aar'
        ntest += scope == 'test'
        lines.append(f'<dependency><groupId>{ga[0]}</groupId><artifactId>{ga[1]}</artifactId>'
                     f'<version>{chosen[ga]}</version>' + (f'<type>{kind}</type>' if kind == 'aar' else '')
                     + (f'<scope>{scope}</scope>' if scope else '')
                     + '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion>'
                       '</exclusions></dependency>')
    with open(pom_path, encoding='utf-8') as f:
        text = f.read()
    m = re.search(r'^([ \t]*)' + re.escape(BEGIN) + r'[^\n]*\n(.*?)^[ \t]*' + re.escape(END), text, re.S | re.M)
    if not m:
        raise SystemExit(f'error: {pom_path} has no {BEGIN} ... {END} block')
    text = text[:m.start(2)] + ''.join(f'{m.group(1)}{ln}\n' for ln in lines) + text[m.end(2):]
    with open(pom_path, 'w', encoding='utf-8') as f:
        f.write(text)
    print(f'{len(lines)} artifacts ({naar} aar, {ntest} test-only) from {len(roots)} roots, '
          f'{rounds} rounds, {time.time() - t0:.1f} s -> {pom_path}')


if __name__ == '__main__':
    main()
