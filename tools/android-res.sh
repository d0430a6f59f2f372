#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, generate-sources) after dependency:build-classpath wrote
# target/aars-main.txt (compile-scope .aar files, declaration order) and target/aars-all.txt (+ test scope).
#  1. explodes every AAR into target/aars/<name>/
#  2. unzips each AAR's classes.jar (+ libs/*.jar) into target/classes (main) or target/test-classes (test-only),
#     which is how they reach javac's and surefire's classpath without system scope
#  3. runs aapt 1 once: resource apk (target/resources.ap_) + R.java for the app package, the extra
#     packages and every AAR package (AAR classes.jar ship without R classes)
# usage: android-res.sh <basedir> <builddir> <app-package> <extra-packages a.b:c.d>
set -euo pipefail
BASE=$1; OUT=$2; APP_PKG=$3; EXTRA=${4:-}
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null && [ -f "$FW" ] || { echo "need: apt-get install -y aapt android-framework-res" >&2; exit 1; }

AARS=$OUT/aars; RGEN=$OUT/generated-sources/r; RLIBS=$OUT/generated-sources/r-libs
rm -rf "$AARS" "$RGEN" "$RLIBS"; mkdir -p "$AARS" "$RGEN" "$RLIBS" "$OUT/classes" "$OUT/test-classes"

readlist() { tr ':' '\n' < "$1" | sed '/^$/d'; }
mapfile -t MAIN < <(readlist "$OUT/aars-main.txt")
mapfile -t ALL < <(readlist "$OUT/aars-all.txt")

RES_ARGS=(); PKGS=()
explode() {  # <aar> <classes-dest> <want-res>
  local aar=$1 dest=$2 dir
  dir=$AARS/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$dir"
  for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qq -o "$j" -d "$dest"; fi
  done
  rm -f "$dest/META-INF/MANIFEST.MF"
  [ "$3" = yes ] || return 0
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then RES_ARGS+=(-S "$dir/res"); fi
  local pkg
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && PKGS+=("$pkg")
  return 0
}
for a in "${MAIN[@]}"; do explode "$a" "$OUT/classes" yes; done
# the same classes as one jar, for the Kotlin compiler's classpath
rm -f "$OUT/aar-classes.jar"; jar cf "$OUT/aar-classes.jar" -C "$OUT/classes" .
for a in "${ALL[@]}"; do
  printf '%s\n' "${MAIN[@]}" | grep -qxF "$a" || explode "$a" "$OUT/test-classes" no
done

# aapt 1 vs. AAR values written for aapt2 (edits only the exploded copies under target/aars):
#  - <id name="x"/> shorthand (lifecycle 2.3+, savedstate 1.1+) -> <item type="id" name="x"/>
#  - format="..." on a framework attr inside declare-styleable (constraintlayout 2.x) -> dropped
find "$AARS" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g'
#  - forward references @id/x before android:id="@+id/x" (aapt2-only) -> pre-declare every @+id as <item type="id">
mkdir -p "$AARS/_ids/res/values"
{ echo '<resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$BASE/src/main/res" "$AARS" --include='*.xml' | sed 's#@+id/##' | sort -u |
    sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'; } > "$AARS/_ids/res/values/ids.xml"
RES_ARGS+=(-S "$AARS/_ids/res")

# extra packages = project extras + AAR packages, de-duplicated, app package removed
EXTRA_ALL=$( { tr ':' '\n' <<<"$EXTRA"; printf '%s\n' "${PKGS[@]}"; } | sed '/^$/d' | grep -vxF "$APP_PKG" | awk '!s[$0]++' | paste -sd: -)

ASSET_ARGS=(); [ -d "$BASE/src/main/assets" ] && ASSET_ARGS=(-A "$BASE/src/main/assets")
set -x
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FW" \
  -S "$BASE/src/main/res" "${RES_ARGS[@]}" \
  "${ASSET_ARGS[@]}" \
  -J "$RGEN" \
  -F "$OUT/resources.ap_" \
  --extra-packages "$EXTRA_ALL"
{ set +x; } 2>/dev/null
# aapt 1 writes ~2.5 MB of javadoc into every R.java; strip it (javac: 26 s -> 11 s here)
find "$RGEN" -name R.java -exec perl -0777 -pi -e 's#/\*.*?\*/##gs; s#\n[ \t]*\n#\n#g' {} +
# the libraries' R classes go to javac only: Kotlin resolves nothing through them, and library packages among its
# Java sources hide the libraries' own classes of those packages from it
for pkg in "${PKGS[@]}"; do
  d=${pkg//.//}
  [ -f "$RGEN/$d/R.java" ] && mkdir -p "$RLIBS/$d" && mv "$RGEN/$d/R.java" "$RLIBS/$d/R.java"
done
echo "android-res: $(find "$RGEN" -name R.java | wc -l) R classes, $(wc -c < "$OUT/resources.ap_") bytes resources.ap_"
