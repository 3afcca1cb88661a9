#!/bin/bash
# Called by the pom (exec-maven-plugin, phase generate-sources), cwd = project basedir, $1 = build dir.
# Inputs : $T/aar/main/*.aar and $T/aar/test/*.aar (copied there by maven-dependency-plugin)
# Outputs: library classes in $T/classes (test-only AARs: $T/test-classes),
#          R.java for the app and every library package in $T/generated-sources/aapt,
#          $T/android/resources.ap_ + AndroidManifest.xml for Robolectric.
set -euo pipefail
T=${1:-target}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
EXTRA_PKGS=com.jalnevia.filmrise          # data-binding namespace of the app
KEEP_R="androidx.cardview androidx.recyclerview"   # R classes committed in src/main/java
command -v aapt2 >/dev/null || { echo "aapt2 missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }

# Unpack $1/*.aar into $1.x/<name>/ (fresh each build), library classes into $2.
# $3 (optional): a dir of AARs to skip (test scope repeats every main AAR).
unpack_aars() {
  rm -rf "$1.x"; mkdir -p "$1.x" "$2"
  for a in "$1"/*.aar; do
    [ -f "$a" ] || continue
    n=$(basename "$a" .aar)
    [ -n "${3:-}" ] && [ -d "$3.x/$n" ] && continue
    d="$1.x/$n"
    unzip -qo "$a" -d "$d"
    # framework-res of API 29 lacks android:lStar (API 31): drop it from the library copies
    [ -d "$d/res" ] && find "$d/res" -name '*.xml' -exec sed -i '/android:lStar/d' {} +
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$2"
    done
  done
  return 0
}
unpack_aars $T/aar/main $T/classes
unpack_aars $T/aar/test $T/test-classes $T/aar/main
rm -f $T/aar/main/*.aar $T/aar/test/*.aar

A=$T/android; rm -rf $A; mkdir -p $A/flat
# ids of the committed R classes stay as they are
for p in $KEEP_R; do
  perl -ne 'if (/class (\w+) \{/) { $c = $1 } elsif ($c ne "styleable" && /int (\w+) = (\d+);/) {
      my ($n, $v) = ($1, $2); $n =~ s/_/./g if $c eq "style"; printf "com.future.kidcity:%s/%s = 0x%08x\n", $c, $n, $v }' \
    src/main/java/${p//.//}/R.java
done > $A/stable-ids.txt

overlays=()
for d in $T/aar/main.x/*; do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    aapt2 compile --dir "$d/res" -o $A/flat/$(basename "$d").zip
    overlays+=(-R $A/flat/$(basename "$d").zip)
  fi
  [ -n "$pkg" ] && [ -d "$d/res" ] && [[ " $KEEP_R " != *" $pkg "* ]] && EXTRA_PKGS="$EXTRA_PKGS:$pkg"
done
aapt2 compile --dir src/main/res -o $A/flat/app.zip || { [ "${LENIENT:-}" = 1 ] && rm -f $A/flat/app.zip; }

mkdir -p $T/generated-sources/aapt
if [ -f src/main/AndroidManifest.xml ] || [ "${LENIENT:-}" != 1 ]; then cp src/main/AndroidManifest.xml $A/AndroidManifest.xml
else echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="com.future.kidcity"/>' > $A/AndroidManifest.xml; fi
asset_args=(); [ -d src/main/assets ] && asset_args=(-A src/main/assets)
link() {
  aapt2 link --auto-add-overlay -I "$FRAMEWORK" --manifest $A/AndroidManifest.xml \
    --stable-ids $A/stable-ids.txt "${overlays[@]}" "$@" "${asset_args[@]}" \
    --extra-packages "$EXTRA_PKGS" --java $T/generated-sources/aapt -o $A/resources.ap_
}
# LENIENT=1 (work in progress only): if the app's res does not link yet, R is made from the libraries alone
link -R $A/flat/app.zip || { [ "${LENIENT:-}" = 1 ] && echo "LENIENT: app res left out of R" && link; }
echo "aapt2: R for com.future.kidcity:$EXTRA_PKGS"
