#!/usr/bin/env bash
# Build step run by Maven (antrun, generate-sources). Needs bash, sed, grep, awk, unzip (else the
# JDK's jar) and Debian's packages aapt + android-framework-res.
#  1. unpacks the AARs listed (in Maven's dependency order) in target/aar-classpath.txt and puts
#     the contents of their classes.jar (+ libs/*.jar) into target/classes;
#  2. rewrites the few aapt2-era constructs of AAR resources that aapt 1 rejects;
#  3. turns the committed R.java files under src/main/java into a public.xml that pins their ids;
#  4. links app res + all AAR res with aapt 1 into target/android/resources.ap_ and writes R.java
#     for the app package and (copies of it) for every library package into target/android/gen.
# Usage: android-res.sh <basedir> <build-dir> <app-package> [<res-dir>]
set -euo pipefail
BASE=$1; T=$2; APP_PKG=$3; APP_RES=${4:-$BASE/src/main/res}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
OUT=$T/android
if ! command -v aapt >/dev/null || [ ! -f "$FRAMEWORK" ]; then
  echo "android-res.sh: needs Debian's aapt and android-framework-res: apt-get install -y aapt android-framework-res" >&2
  exit 1
fi
# unzip is much faster than one `jar` JVM per archive; jar (always in the JDK) is the fallback
extract() { if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi; }

# start from empty class dirs so that no class of an AAR version used before survives
rm -rf "$OUT" "$T/classes" "$T/kotlin-classes"
mkdir -p "$OUT/aar" "$OUT/gen" "$OUT/fix/res/values" "$T/classes"

# 1. AARs, highest priority first (Maven's order: a library comes before the libraries it uses)
AARS=()
IFS=':' read -r -a CP < "$T/aar-classpath.txt" || true
for a in "${CP[@]}"; do
  [ -n "$a" ] || continue
  d=$OUT/aar/$(basename "$a" .aar)
  mkdir -p "$d"; extract "$a" "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then extract "$j" "$T/classes"; fi
  done
  AARS+=("$d")
done
rm -f "$T/classes/META-INF/MANIFEST.MF"

# 2. aapt 1 compatibility of library resources
for d in "${AARS[@]}"; do
  for f in "$d"/res/values*/*.xml; do
    [ -f "$f" ] || continue
    sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
      -e 's#<dimen name="([^"]*)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' \
      "$f"
  done
done
# resources for API 31+ may name API 31 framework symbols that the API 29 framework-res lacks
find "$OUT/aar" -regextype posix-extended -regex '.*/res/[^/]*-v(3[1-9]|[4-9][0-9])/[^/]*\.xml' -print0 \
  | xargs -0 -r sed -i -E -e 's#@android:color/system_[a-z0-9_]+#\#ff808080#g' -e 's#android:lStar="[^"]*"##g'
# aapt 1 only accepts @id/x once some earlier file declared @+id/x: declare every id up front
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  find "$APP_RES" "$OUT/aar" -path '*/res/*' -name '*.xml' -print0 2>/dev/null \
    | xargs -0 -r grep -hoE '@\+?id/[A-Za-z0-9_.]+' | sed -E 's#@\+?id/##' | sort -u \
    | sed -E 's#.*#  <item type="id" name="&"/>#' || true
  echo '</resources>'; } > "$OUT/fix/res/values/aapt1_ids.xml"

# 3. committed R.java files (src/main/java/**/R.java) -> public.xml. aapt 1 requires type 0x01 to be
#    "attr" ("First type is not attr!"), so attrs pinned elsewhere (0x7f04xxxx) are declared in
#    aapt's second attribute type, ^attr-private, which aapt also searches for app:<name>.
COMMITTED_R=$(find "$T/src" -name R.java -print0 | xargs -0 -r grep -l 'public final class R\b' || true)
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  for r in $COMMITTED_R; do
    awk '/static final class [a-z]+/ { for (i=1;i<=NF;i++) if ($i=="class") t=$(i+1) }
         /static final int [A-Za-z0-9_]+ *= *0x[0-9a-fA-F]+/ && t!="styleable" {
           line=$0; sub(/.*static final int +/,"",line); n=line; sub(/ *=.*/,"",n); id=line; sub(/.*= */,"",id); sub(/;.*/,"",id)
           print t, n, id }' "$r"
  done | sort -u | awk '
    { key=$1 "/" $2; if (key in seen && seen[key]!=$3) { print "conflicting ids for " key > "/dev/stderr"; exit 1 }
      seen[key]=$3
      if ($1=="attr") printf "  <item type=\"^attr-private\" name=\"%s\"/>\n", $2
      printf "  <public type=\"%s\" name=\"%s\" id=\"%s\"/>\n", ($1=="attr") ? "^attr-private" : $1, $2, $3 }'
  echo '</resources>'; } > "$OUT/fix/res/values/public.xml"
SKIP_PKGS=("$APP_PKG")
for r in $COMMITTED_R; do SKIP_PKGS+=("$(sed -n -E 's/^package ([A-Za-z0-9_.]+);.*/\1/p' "$r" | head -1)"); done

# 4. aapt 1: app res first (it wins), then the generated fixes, then the libraries in Maven order
RES=()
if [ -d "$APP_RES" ]; then RES+=(-S "$APP_RES"); fi
RES+=(-S "$OUT/fix/res")
# the app's own widget library module reads com.bribemex.widget.R
LIB_PKGS=(com.bribemex.widget)
for d in "${AARS[@]}"; do
  if [ -d "$d/res" ]; then RES+=(-S "$d/res"); fi
  # a library with a non-empty R.txt has classes that read <its package>.R
  if [ -s "$d/R.txt" ]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    if ! printf '%s\n' "${SKIP_PKGS[@]}" "${LIB_PKGS[@]}" | grep -qxF "$p"; then LIB_PKGS+=("$p"); fi
  fi
done

aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" -I "$FRAMEWORK" \
  "${RES[@]}" -J "$OUT/gen" -F "$OUT/resources.ap_"

# R.java: ^attr-private yields an empty, non-Java "class ^attr-private {}"; aapt's javadoc is 80% of
# the file. Drop both, then give every library package a copy (what aapt --extra-packages writes,
# but 2 MB of javadoc per package less, and faster).
APP_R=$OUT/gen/${APP_PKG//.//}/R.java
sed -i -E -e '/public static final class \^attr-private \{/,/^    \}/d' \
  -e '/^[[:space:]]*\/\*.*\*\/[[:space:]]*$/d' -e '/^[[:space:]]*\/\*/,/\*\//d' "$APP_R"
for p in "${LIB_PKGS[@]}"; do
  mkdir -p "$OUT/gen/${p//.//}"
  sed -E "s/^package [A-Za-z0-9_.]+;/package $p;/" "$APP_R" > "$OUT/gen/${p//.//}/R.java"
done
echo "android-res.sh: ${#AARS[@]} AARs, R.java for $APP_PKG + ${#LIB_PKGS[@]} library packages," \
     "$(grep -c '<public ' "$OUT/fix/res/values/public.xml") pinned ids, $(stat -c %s "$OUT/resources.ap_") bytes"
