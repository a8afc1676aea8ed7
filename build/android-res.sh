#!/usr/bin/env bash
# Android resources for a plain Maven build (no Android SDK): android-res.sh <basedir> <builddir> <app package>
#  - unzips every AAR listed in target/aars.txt and target/test-aars.txt into target/aars/, target/test-aars/
#  - runs Debian's aapt over the app's res/ and every AAR's res/: target/resources.ap_, and R classes
#    for the app and each library package, compiled into target/classes
#  - writes Robolectric's com/android/tools/test_config.properties into target/test-classes
set -euo pipefail
BASE=$1 OUT=$2 PKG=$3
JAVAC=${JAVA_HOME:+$JAVA_HOME/bin/}javac

for kind in aars test-aars; do
  mkdir -p "$OUT/$kind"
  IFS=: read -r -a files < "$OUT/$kind.txt" || true
  for aar in "${files[@]}"; do
    dir=$OUT/$kind/$(basename "$aar" .aar)
    [ -f "$dir/.stamp" ] && continue
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
    # aapt v1 does not know the <id name="x"/> shorthand of newer AARs
    [ -d "$dir/res" ] && find "$dir/res" -path '*/values*' -name '*.xml' -print0 \
      | xargs -0 -r sed -i 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g'
    touch "$dir/.stamp"
  done
done

STAMP=$OUT/android-res.stamp
if [ -f "$STAMP" ] && [ -z "$(find "$BASE/src/main/res" "$BASE/src/main/AndroidManifest.xml" "$OUT/aars" -newer "$STAMP" -print -quit)" ]; then
  exit 0
fi
GEN=$OUT/generated-sources/r
rm -rf "$GEN"; mkdir -p "$GEN" "$OUT/classes" "$OUT/test-classes/com/android/tools" "$OUT/empty-assets"
res=() libs=()
for d in "$OUT"/aars/*/; do
  [ -d "${d}res" ] && res+=(-S "${d}res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" | head -1)
  # the first commit holds com.google.android.play.corecommon.R itself
  [ -n "$p" ] && [ "$p" != com.google.android.play.corecommon ] && libs+=("$p")
done
aapt package -f -m --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
  -M "$BASE/src/main/AndroidManifest.xml" -S "$BASE/src/main/res" "${res[@]}" \
  --extra-packages "$(printf '%s\n' "${libs[@]}" | sort -u | paste -sd: -)" \
  -J "$GEN" -F "$OUT/resources.ap_"
find "$GEN" -name R.java > "$OUT/r-sources.txt"
"$JAVAC" -nowarn -encoding UTF-8 --release 8 -implicit:none -proc:none -d "$OUT/classes" @"$OUT/r-sources.txt"
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_merged_assets=$OUT/empty-assets
android_custom_package=$PKG
PROPS
touch "$STAMP"
