#!/usr/bin/env bash
# android-prepare.sh <project basedir> <android-all jar>
# Called by the pom (maven-antrun <exec>, phase generate-sources) after maven-dependency-plugin wrote
# target/aars/main.txt (runtime-scope AARs) and target/aars/all.txt (test scope): ':'-separated .aar paths.
#  1. unzips each AAR into target/aars/x/<group>.<artifact>-<version>/, and its classes (classes.jar, libs/*.jar)
#     into target/classes (AARs of main.txt) or target/test-classes (AARs only in all.txt);
#  2. merged manifest, framework-extra.apk, aapt2 compile + link -> target/android/resources.ap_ (+ R.txt, emitted-ids.txt);
#  3. R classes compiled into target/classes: the app package and src/main/r-packages.txt's packages get the whole
#     table (aapt2 --java/--extra-packages), each AAR package the symbols of its R.txt with the final ids (as AGP does;
#     an AAR with res/ but without R.txt: the whole table);
#     generated R.java paths listed in src/main/r-excluded.txt (com/foo/R.java) are not compiled (hand-written ones);
#  4. assets -> target/android/assets; target/test-classes/com/android/tools/test_config.properties for Robolectric.
# Optional inputs: src/main/res, src/main/assets, src/main/stable-ids.txt, src/main/r-packages.txt, src/main/r-excluded.txt.
# Skipped when none of its inputs changed (target/android/.stamp-*); only steps 2-4 when just src/main/res, assets,
# the manifest or stable-ids.txt changed. Needs: apt-get install aapt android-framework-res unzip
set -euo pipefail
B=$(cd "$1" && pwd)
ALL_JAR=$2
TOOLS=$(cd "$(dirname "$0")" && pwd)
M=$B/src/main T=$B/target
A=$T/android X=$T/aars/x GEN=$T/generated-sources/r
FW=/usr/share/android-framework-res/framework-res.apk
START=${EPOCHREALTIME/./}
say() { local us=$(( ${EPOCHREALTIME/./} - START )); printf 'android-prepare: %s (%d.%d s)\n' "$*" $((us / 1000000)) $((us / 100000 % 10)); }
die() { echo "android-prepare: $*" >&2; exit 1; }
opt() { if [ -e "$1" ]; then cat "$1"; fi; }   # contents of an optional file
lines() { opt "$1" | sed 's/#.*//; s/[[:space:]]//g' | grep -v '^$' || true; }
pkg_of() { grep -o '[[:space:]]package="[^"]*"' "$1" | head -1 | cut -d'"' -f2 || true; }  # a manifest's package
for tool in aapt2 aapt unzip javac python3; do
  command -v $tool >/dev/null || die "$tool missing (apt-get install aapt android-framework-res unzip)"
done
[ -f "$FW" ] || die "$FW missing (apt-get install android-framework-res)"
[ -f "$ALL_JAR" ] || die "android-all jar not found: $ALL_JAR"

# ---- 0. anything to do? Two stamps: the AARs (with this tooling), and the app's resources
stamp_aars() {
  echo "jar $ALL_JAR"; cat "$T/aars/all.txt"; echo; cat "$T/aars/main.txt"; echo
  for f in r-packages.txt r-excluded.txt; do echo "== $f"; opt "$M/$f"; done
  cat "$TOOLS/android-prepare.sh" "$TOOLS/merge-manifests.py" "$TOOLS/framework-extra.py" | cksum
}
stamp_res() {
  for d in res assets; do if [ -d "$M/$d" ]; then echo "== $d"; (cd "$M/$d" && find . -printf '%p %T@ %s\n' | sort); fi; done
  for f in AndroidManifest.xml stable-ids.txt; do echo "== $f"; opt "$M/$f"; done
}
S_AARS=$(stamp_aars) S_RES=$(stamp_res) CONFIG=$T/test-classes/com/android/tools/test_config.properties
UNZIP=1
if [ -f "$A/.stamp-aars" ] && [ "$S_AARS" = "$(cat "$A/.stamp-aars")" ] && [ -f "$T/classes/.android-prepared" ] && [ -f "$CONFIG" ]; then
  if [ -f "$A/.stamp-res" ] && [ "$S_RES" = "$(cat "$A/.stamp-res")" ]; then echo "android-prepare: nothing changed, skipped"; exit 0; fi
  UNZIP=   # only the app's resources changed: the AARs and their classes stay
fi
rm -f "$A/.stamp-res"
if [ -n "$UNZIP" ]; then   # start empty, so that no class of a dropped AAR stays (deleting ~50,000 files takes a while)
  rm -rf "$A/.stamp-aars" "$T/classes" "$T/test-classes" "$X" "$A/flat"
fi
rm -rf "$A/assets" "$GEN" "$A/flat/app.zip"
mkdir -p "$T/classes" "$T/test-classes" "$X" "$A/flat" "$A/assets" "$GEN"

# ---- 1. AARs
REPO=$(cd "$(dirname "$ALL_JAR")/../../../.." && pwd)   # local repository: <repo>/org/robolectric/android-all/<v>/x.jar
aars() { tr ':' '\n' < "$1" | grep '\.aar$' || true; }
mapfile -t ALL < <(aars "$T/aars/all.txt")
declare -A MAIN=() DIRS=()
while read -r aar; do MAIN[$aar]=1; done < <(aars "$T/aars/main.txt")
uz() {  # unzip -o quietly; exit code 11 (a pattern matched nothing) is fine
  local rc=0 err; err=$(unzip -qqo "$@" 2>&1 >/dev/null) || rc=$?
  [ $rc -eq 0 ] || [ $rc -eq 11 ] || die "unzip $* failed ($rc): $err"
}
expand_macros() {  # <res dir>: Debian's aapt2 (Android 10) knows no <macro> (material 1.12 has them): put them in place
  python3 - "$1" <<'EOF'
import pathlib, re, sys
files = list(pathlib.Path(sys.argv[1]).rglob('*.xml'))
macro = re.compile(r'\s*<macro name="([^"]+)">(.*?)</macro>', re.S)
values = {m[1]: m[2].strip() for f in files for m in macro.finditer(f.read_text(encoding='utf-8'))}
expand = lambda text: re.sub(r'@macro/([\w.]+)', lambda m: expand(values[m[1]]) if m[1] in values else m[0], text)
for f in files:
    old = f.read_text(encoding='utf-8')
    new = expand(macro.sub('', old))
    if new != old:
        f.write_text(new, encoding='utf-8')
EOF
}
for aar in "${ALL[@]}"; do   # <repo>/<group path>/<artifact>/<version>/<artifact>-<version>.aar
  v=${aar#"$REPO"/}; v=${v%/*}; a=${v%/*}; g=${a%/*}; g=${g#/}
  DIRS[$aar]=$X/${g//\//.}.${a##*/}-${v##*/}
done
if [ -n "$UNZIP" ]; then
  for aar in "${ALL[@]}"; do   # one at a time: the disk is the limit, and unzip is not safe with two writers in one directory
    d=${DIRS[$aar]} dest=$T/test-classes; [ -n "${MAIN[$aar]:-}" ] && dest=$T/classes
    uz "$aar" classes.jar 'libs/*.jar' 'res/*' R.txt AndroidManifest.xml 'assets/*' -d "$d"
    if [ -d "$d/res" ] && grep -rqs '<macro ' "$d/res"; then expand_macros "$d/res"; fi
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$jar" ]; then
        uz "$jar" -d "$dest" -x META-INF/MANIFEST.MF 'META-INF/versions/*' module-info.class 'META-INF/services/*'
        rm -rf "$d/svc"; uz "$jar" 'META-INF/services/*' -d "$d/svc"
        for f in "$d"/svc/META-INF/services/*; do   # services files of several jars: appended, not overwritten
          if [ -f "$f" ]; then mkdir -p "$dest/META-INF/services"; { cat "$f"; echo; } >> "$dest/META-INF/services/${f##*/}"; fi
        done
      fi
    done
  done
  say "${#ALL[@]} AARs unzipped (${#MAIN[@]} main)"
else
  say "AARs unchanged, kept"
fi

# ---- 2. manifest, framework-extra.apk, aapt2
MANIFESTS=()
for aar in "${ALL[@]}"; do if [ -f "${DIRS[$aar]}/AndroidManifest.xml" ]; then MANIFESTS+=("${DIRS[$aar]}/AndroidManifest.xml"); fi; done
python3 "$TOOLS/merge-manifests.py" "$M/AndroidManifest.xml" "$A/AndroidManifest.xml" "${MANIFESTS[@]}"
PKG=$(pkg_of "$A/AndroidManifest.xml")
[ -n "$PKG" ] || die "no package attribute in $M/AndroidManifest.xml"
if [ ! "$A/framework-extra.apk" -nt "$ALL_JAR" ] || [ ! "$A/framework-extra.apk" -nt "$TOOLS/framework-extra.py" ]; then
  python3 "$TOOLS/framework-extra.py" "$ALL_JAR" "$FW" "$A/framework-extra.apk"
fi
declare -A PKGS=() FULL=()   # AAR dir -> package; packages whose R class gets the whole table
while IFS=$'\t' read -r f p; do PKGS[${f%/AndroidManifest.xml}]=$p; done < <(
  [ ${#MANIFESTS[@]} -eq 0 ] || grep -H -o -m1 '[[:space:]]package="[^"]*"' "${MANIFESTS[@]}" | sed 's/:.*package="\(.*\)"$/\t\1/')
for p in $(lines "$M/r-packages.txt"); do FULL[$p]=1; done
LIBS=() RTXT=()   # AARs with res/; <package>=<R.txt> of the AARs with a non-empty R.txt
for aar in "${ALL[@]}"; do
  d=${DIRS[$aar]} p=${PKGS[${DIRS[$aar]}]:-}
  if [ -d "$d/res" ]; then LIBS+=("$d"); fi
  if [ -z "$p" ] || [ "$p" = "$PKG" ]; then continue; fi
  if [ -s "$d/R.txt" ]; then RTXT+=("$p=$d/R.txt"); elif [ -d "$d/res" ] && [ ! -e "$d/R.txt" ]; then FULL[$p]=1; fi
done
unset "FULL[$PKG]"
for i in "${!RTXT[@]}"; do if [ -n "${FULL[${RTXT[$i]%%=*}]:-}" ]; then unset "RTXT[$i]"; fi; done
printf '%s\n' "${LIBS[@]}" |   # AARs unchanged: their flat files are kept
  xargs -r -P "$(nproc)" -I{} sh -c 'z="$2/$(basename "$1").zip"; [ -f "$z" ] || aapt2 compile --dir "$1/res" -o "$z"' _ {} "$A/flat"
# every input an overlay (-R, the later wins), the app last: libraries may declare the same styleable
# (material and constraintlayout: Carousel), which aapt2 merges for overlays but calls a conflict otherwise
FLATS=(); for d in "${LIBS[@]}"; do FLATS+=(-R "$A/flat/$(basename "$d").zip"); done
if [ -d "$M/res" ]; then aapt2 compile --dir "$M/res" -o "$A/flat/app.zip"; FLATS+=(-R "$A/flat/app.zip"); fi
say "aapt2 compile of ${#LIBS[@]} AAR res dirs$([ -d "$M/res" ] && echo ' + src/main/res')"
LINK=(-I "$FW" -I "$A/framework-extra.apk" --manifest "$A/AndroidManifest.xml" --auto-add-overlay --no-version-vectors
      --java "$GEN" --emit-ids "$A/emitted-ids.txt" --output-text-symbols "$A/R.txt")
if [ ${#FULL[@]} -gt 0 ]; then LINK+=(--extra-packages "$(IFS=:; echo "${!FULL[*]}")"); fi
if [ -f "$M/stable-ids.txt" ]; then LINK+=(--stable-ids "$M/stable-ids.txt"); fi
if [ -d "$M/assets" ]; then LINK+=(-A "$M/assets"); fi   # Robolectric's binary resources read assets from the APK
aapt2 link -o "$A/resources.ap_" "${LINK[@]}" "${FLATS[@]}"
say "aapt2 link ($PKG)"

# ---- 3. R classes
python3 - "$A/R.txt" "$GEN" "${RTXT[@]}" <<'EOF'
# <final R.txt> <out dir> <package>=<library R.txt>...: per package, R.java with the library's symbols, final ids
import collections, os, sys
final = {}
for line in open(sys.argv[1]):  # "int color brand 0x7f060062", "int[] styleable Foo { 0x7f040001, 0x7f040002 }"
    kind, rtype, name, value = line.rstrip('\n').split(' ', 3)
    final[rtype, name] = (kind, value)
wanted, missing = collections.defaultdict(set), set()
for arg in sys.argv[3:]:
    package, rtxt = arg.split('=', 1)
    for line in open(rtxt):
        parts = line.split(' ', 3)
        if len(parts) == 4:
            (wanted[package] if (parts[1], parts[2]) in final else missing).add((parts[1], parts[2]))
for package, symbols in wanted.items():
    classes = collections.defaultdict(list)
    for rtype, name in sorted(symbols):
        classes[rtype].append('    public static final %s %s = %s;' % (final[rtype, name][0], name, final[rtype, name][1]))
    path = os.path.join(sys.argv[2], *package.split('.'), 'R.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with open(path, 'w') as f:
        f.write('package %s;\n\npublic final class R {\n' % package)
        for rtype, fields in sorted(classes.items()):
            f.write('  public static final class %s {\n%s\n  }\n' % (rtype, '\n'.join(fields)))
        f.write('}\n')
if missing:
    print('android-prepare: %d symbols of AAR R.txt files are not in the resource table (left out), e.g. %s'
          % (len(missing), ', '.join('%s/%s' % m for m in sorted(missing)[:5])))
EOF
(cd "$GEN" && find . -name R.java | sed 's,^\./,,' | sort) > "$A/r-sources.txt"
lines "$M/r-excluded.txt" | sort -u > "$A/r-excluded.txt"
comm -23 "$A/r-sources.txt" "$A/r-excluded.txt" | sed "s,^,$GEN/," > "$A/javac-r.args"
if [ -s "$A/javac-r.args" ] && ! javac --release 8 -nowarn -encoding UTF-8 -J-Xmx2g -J-XX:TieredStopAtLevel=1 -d "$T/classes" @"$A/javac-r.args" > "$A/javac-r.log" 2>&1; then
  cat "$A/javac-r.log" >&2; die "javac of the R classes failed"
fi
say "$(wc -l < "$A/javac-r.args") R classes compiled ($((${#FULL[@]} + 1)) with the whole table)"

# ---- 4. assets, Robolectric config
for aar in "${ALL[@]}"; do if [ -d "${DIRS[$aar]}/assets" ]; then cp -r "${DIRS[$aar]}/assets/." "$A/assets/"; fi; done
if [ -d "$M/assets" ]; then cp -r "$M/assets/." "$A/assets/"; fi
mkdir -p "$T/test-classes/com/android/tools"
cat > "$CONFIG" <<EOF
android_merged_manifest=$A/AndroidManifest.xml
android_resource_apk=$A/resources.ap_
android_merged_assets=$A/assets
android_custom_package=$PKG
EOF
touch "$T/classes/.android-prepared"
echo "$S_AARS" > "$A/.stamp-aars"
echo "$S_RES" > "$A/.stamp-res"
say "done"
