#!/usr/bin/env bash
# Unpacks the copied AARs (classes into target/classes), then runs Debian's aapt once over the
# app's and every AAR's resources: it writes each R.java and the resource package that
# Robolectric loads (named in com/android/tools/test_config.properties).
set -euo pipefail
base=$1 target=$2
framework=/usr/share/android-framework-res/framework-res.apk
unpacked=$target/aar-unpacked
mkdir -p "$unpacked" "$target/classes" "$target/test-classes/com/android/tools"
rm -rf "$target/generated-sources/r" "$target/r-tmp"
mkdir -p "$target/generated-sources/r" "$target/r-tmp"

res_args=() packages=()
while IFS= read -r aar; do
    rel=${aar#"$target/aars/"}
    dir=$unpacked/${rel//\//_}
    if [ ! -f "$dir/.done" ]; then
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$target/classes"; fi
        done
        touch "$dir/.done"
    fi
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && packages+=("$pkg")
done < <(find "$target/aars" -name '*.aar' | sort)

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${res_args[@]}" \
    -A "$base/src/main/assets" \
    -I "$framework" \
    --extra-packages "$extra" \
    -J "$target/r-tmp" \
    -F "$target/resources.ap_"

# The app's own com.prilario.scw.Manifest is committed: aapt's copy of it is not used.
(cd "$target/r-tmp" && find . -name 'R.java' -exec cp --parents {} "$target/generated-sources/r/" \;)

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.prilario.scw
PROPS
