#!/bin/bash
# Build step (generate-sources): puts the AARs' classes on the class path, makes R with Debian's aapt
# from src/main/res plus each AAR's res, writes the resource apk and the config Robolectric reads,
# and the self-signed key of the backend replacement's https port.
set -e
target="$1"; frameworkres="$2"
aars="$target/aars"; classes="$target/classes"; gen="$target/generated-sources/r"
mkdir -p "$classes" "$gen" "$target/aar-res" "$target/test-classes/com/android/tools"
resdirs=(-S src/main/res); packages=()
for aar in "$aars"/*.aar; do
    name=$(basename "$aar" .aar); dir="$aars/$name"
    [ -d "$dir" ] || unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$classes" 
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$classes" ; done
    if [ -d "$dir/res" ] && [ -s "$dir/R.txt" ]; then
        out="$target/aar-res/$name"
        if [ ! -d "$out" ]; then
            cp -r "$dir/res" "$out"
            # aapt v1 reads neither <id name=.../>, format= on android: attrs, nor "@id/" ids first used
            find "$out" -name '*.xml' -path '*/values*' -exec perl -0pi -e \
                's/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g; s/(<attr name="android:[^"]+")\s+format="[^"]*"/$1/g; s/<attr\s+format="[^"]*"\s+(name="android:[^"]+")/<attr $1/g' {} +
            find "$out" -name '*.xml' ! -path '*/values*' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
        fi
        resdirs+=(-S "$out")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
python3 build/jetify.py $(grep -rl --include='*.class' 'android/support/' "$classes/com/scwang")
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
    "${resdirs[@]}" -A src/main/assets -I "$frameworkres" -J "$gen" --extra-packages "$extra" \
    -F "$target/easy.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/easy.ap_
android_custom_package=com.lanrolix.li.easy
PROPS
[ -f "$target/backend.p12" ] || keytool -genkeypair -alias backend -keyalg RSA -keysize 2048 -validity 3650 \
    -dname CN=backend-b.example -ext SAN=dns:backend-b.example,dns:backend-a.example,dns:api.map.baidu.com \
    -storetype PKCS12 -keystore "$target/backend.p12" -storepass changeit -keypass changeit >/dev/null 2>&1
