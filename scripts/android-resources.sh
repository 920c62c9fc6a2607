#!/bin/bash
# Android step of the Maven build (run by exec-maven-plugin in generate-sources): unpacks the AARs
# that maven-dependency-plugin copied to target/aars, puts their classes into target/classes,
# compiles the app's and the AARs' resources with Debian's aapt into R sources and target/app.ap_,
# and tells Robolectric where these are.
set -e
cd "$(dirname "$0")/.."
t=$PWD/target
mkdir -p "$t/aar" "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
res=(-S src/main/res)
packages=()
for aar in "$t"/aars/*.aar; do
    d=$t/aar/$(basename "$aar" .aar)
    rm -rf "$d"
    unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$d/classes"
    done
    # SmartRefreshLayout's AARs were compiled against the support library: map them to AndroidX.
    case "$d" in */refresh-*) python3 scripts/jetify.py "$d/classes" ;; esac
    [ -d "$d/classes" ] && cp -r "$d/classes/." "$t/classes/"
    if [ -d "$d/res" ]; then
        # Debian's aapt reads ids declared as <item type="id">, not the newer <id> tag.
        find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i 's#<id name="\([^"]*\)"[^>]*/>#<item type="id" name="\1"/>#g' {} +
        res+=(-S "$d/res")
    fi
    if [ -s "$d/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -F "$t/app.ap_" -J "$t/generated-sources/r" --extra-packages "$extra"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/app.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.example.lenovo.weart
PROPS
