#!/usr/bin/env bash
# Prepares the Android AARs and resources for a plain Maven build (no SDK, no Gradle).
#  1. unpacks every AAR that maven-dependency-plugin copied to $AAR_FILES into $AAR_DIR/<name>/
#  2. extracts each AAR's classes.jar (and libs/*.jar) into $CLASSES (target/classes), so
#     javac, kotlinc and surefire all see them
#  3. compiles src/main/res and every AAR's res/ with aapt2 and links them against the framework:
#     R.java for the app package, the extra packages and every AAR package -> $R_DIR;
#     binary resources -> $AP_FILE
#  4. writes com/android/tools/test_config.properties for Robolectric into $TEST_CLASSES
set -euo pipefail
: "${BASEDIR:?}" "${BUILD_DIR:?}" "${APP_PACKAGE:?}" "${FRAMEWORK_RES:?}"
EXTRA_PACKAGES="${EXTRA_PACKAGES:-}"
AAR_FILES="$BUILD_DIR/aar-files"
AAR_DIR="$BUILD_DIR/aars"
FLAT_DIR="$BUILD_DIR/android/flat"
CLASSES="$BUILD_DIR/classes"
TEST_CLASSES="$BUILD_DIR/test-classes"
R_DIR="$BUILD_DIR/generated-sources/r"
AP_FILE="$BUILD_DIR/android/resources.ap_"
MANIFEST="$BASEDIR/src/main/AndroidManifest.xml"
RES="$BASEDIR/src/main/res"
ASSETS="$BASEDIR/src/main/assets"

command -v aapt2 >/dev/null || { echo "aapt2 not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES not found: apt-get install -y android-framework-res" >&2; exit 1; }

# unzip is faster; the JDK's jar tool is always there
unpack() { if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi; }

# 1 + 2: unpack AARs not unpacked yet (names carry the version); drop the ones no longer used
mkdir -p "$AAR_DIR" "$CLASSES" "$FLAT_DIR"
shopt -s nullglob
for dir in "$AAR_DIR"/*/; do
  dir=${dir%/}
  [ -f "$AAR_FILES/$(basename "$dir").aar" ] || rm -rf "$dir" "$FLAT_DIR/$(basename "$dir").zip"
done
for aar in "$AAR_FILES"/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$AAR_DIR/$name"
  if [ ! -f "$dir/.unpacked" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unpack "$aar" "$dir"
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$j" ] && unpack "$j" "$CLASSES"
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      aapt2 compile --dir "$dir/res" -o "$FLAT_DIR/$name.zip"
    fi
    touch "$dir/.unpacked"
  fi
done
rm -rf "$CLASSES/META-INF/MANIFEST.MF"

# 3: aapt2. Overlays in order: the libraries first, the app last (the app's resources win).
lib_packages=()
lib_flats=()
for dir in "$AAR_DIR"/*/; do
  dir=${dir%/}
  [ -f "$FLAT_DIR/$(basename "$dir").zip" ] && lib_flats+=(-R "$FLAT_DIR/$(basename "$dir").zip")
  if [ -f "$dir/AndroidManifest.xml" ] && [ -f "$dir/R.txt" ] && [ -s "$dir/R.txt" ]; then
    pkg=$(tr '\n' ' ' < "$dir/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
    [ -n "$pkg" ] && lib_packages+=("$pkg")
  fi
done
extra=$(printf '%s\n' ${EXTRA_PACKAGES//:/ } "${lib_packages[@]}" | grep -v "^$APP_PACKAGE\$" | sort -u | paste -sd: -)
asset_args=()
[ -d "$ASSETS" ] && asset_args+=(-A "$ASSETS")
# skip aapt2 when nothing changed since the last run (keeps javac's incremental check quiet)
inputs=("$MANIFEST" "$AAR_DIR" "$0" "$BASEDIR/pom.xml")
[ -d "$RES" ] && inputs+=("$RES")
[ -d "$ASSETS" ] && inputs+=("$ASSETS")
if [ -f "$AP_FILE" ] && [ -d "$R_DIR" ] && [ -z "$(find "${inputs[@]}" -newer "$AP_FILE" -print -quit)" ]; then
  : # resources up to date
else
  rm -rf "$R_DIR" "$AP_FILE" "$FLAT_DIR/app.zip"; mkdir -p "$R_DIR"
  app_flats=()
  if [ -d "$RES" ]; then
    aapt2 compile --dir "$RES" -o "$FLAT_DIR/app.zip"
    app_flats+=(-R "$FLAT_DIR/app.zip")
  fi
  cmd=(aapt2 link --auto-add-overlay -I "$FRAMEWORK_RES" --manifest "$MANIFEST"
       "${lib_flats[@]}" "${app_flats[@]}" "${asset_args[@]}"
       --java "$R_DIR" ${extra:+--extra-packages "$extra"} -o "$AP_FILE")
  if ! "${cmd[@]}"; then
    rm -f "$AP_FILE"   # a failed run must not look up to date next time
    echo "android-res: aapt2 failed: ${cmd[*]}" >&2
    exit 1
  fi
  # aapt2 writes a javadoc block per styleable; dropping it makes javac and kotlinc faster
  find "$R_DIR" -name R.java -exec perl -0777 -pi -e 's#/\*\*.*?\*/\s*##gs' {} +
fi

# 4: Robolectric's build-system hook
mkdir -p "$TEST_CLASSES/com/android/tools"
cat > "$TEST_CLASSES/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$AP_FILE
android_custom_package=$APP_PACKAGE
PROPS
