#!/usr/bin/env bash
# Build step run by Maven (antrun, generate-sources): Maven puts no AAR on a class path, so this
# unpacks each AAR that dependency:copy-dependencies left in target/aar (test ones in
# target/aar-test) into the class folders, and makes R with Debian's aapt from src/main/res and
# the libraries' res, writing target/resources.ap_ for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
FW=/usr/share/android-framework-res/framework-res.apk
out=target/unpacked
unpack() { # $1 aar file, $2 class folder
  local d="$out/$(basename "$1" .aar)"
  unzip -qo "$1" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$2" -x 'META-INF/MANIFEST.MF'
  done
  return 0
}
if [ ! -f "$out/.done" ] || [ pom.xml -nt "$out/.done" ]; then
  rm -rf "$out"; mkdir -p "$out" target/classes target/test-classes
  for a in target/aar/*.aar; do unpack "$a" target/classes; done
  for a in target/aar-test/*.aar; do [ -f "$a" ] && unpack "$a" target/test-classes; done
  touch "$out/.done"
fi
res=(-S src/main/res) pkgs=() ax=()
for d in "$out"/*/; do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  if [ -s "$d/R.txt" ] && [ -n "$pkg" ]; then pkgs+=("$pkg"); fi
  # AndroidX res goes in after all the others (aapt keeps the first of a name, so the support library's
  # stay as they are), but for AndroidX appcompat's: aapt would merge its themes into the support's.
  case "$(basename "$d")" in androidx.appcompat.*) ;; androidx.*) [ -d "$d/res" ] && ax+=("$d") ;;
    *) [ -d "$d/res" ] && res+=(-S "$d/res") ;; esac
done
# aapt refuses an enum or flag attr defined twice ("already defined with incompatible format"): in
# the copies of AndroidX res made in target/androidx-res, one that the others define is a bare name.
defined=$(grep -rHo '<attr [^>]*name="[^"]*"[^/>]*>$' src/main/res "$out"/*/res | grep -v "^$out/androidx\." |
  sed 's/.*name="\([^"]*\)".*/\1/')
rm -rf target/androidx-res
for d in "${ax[@]}"; do
  c=target/androidx-res/$(basename "$d"); mkdir -p "$c"; cp -r "$d/res/." "$c"; res+=(-S "$c")
  [ -f "$c/values/values.xml" ] || continue
  awk -v defined="$defined" 'BEGIN { split(defined, a, "\n"); for (i in a) def[a[i]] }
    skip { skip = $0 !~ /<\/attr>/; next }
    /<attr [^>]*name="[^"]*"[^\/>]*>$/ { n = $0; sub(/.*name="/, "", n); sub(/".*/, "", n)
      if (n in def) { sub(/<attr .*/, "<attr name=\"" n "\"/>"); skip = 1 } } 1' "$d/res/values/values.xml" > "$c/values/values.xml"
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx com.raldelin | paste -sd: -)
mkdir -p src/main/assets target/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${res[@]}" \
  -A src/main/assets -I "$FW" -J target/generated-sources/r --extra-packages "$extra" -F target/resources.ap_
# The sources hold com.raldelin.Manifest (the C2D_MESSAGE permission) already.
rm -f target/generated-sources/r/com/raldelin/Manifest.java
