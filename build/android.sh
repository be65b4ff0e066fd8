#!/usr/bin/env bash
# Called by pom.xml (generate-sources). Unpacks the AAR dependencies onto the class path, then runs
# Debian's aapt over the app's and the libraries' resources: the R classes and the resource apk that
# Robolectric reads (test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
base=$PWD
t=$base/target
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$t/aar" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r" "$t/assets"

# unpack AAR $1; classes go to $2
unpack() {
  local aar=$1 out=$t/aar/$(basename "$1" .aar)
  if [ ! -d "$out" ]; then
    if [[ $aar == */io/github/scwang90/* ]]; then # compiled against android.support: jetify first
      java -cp "$JETIFIER_CP" build/Jetify.java "$aar" "$out.aar"
      aar=$out.aar
    fi
    mkdir -p "$out" && unzip -qo "$aar" -d "$out"
    if [ -d "$out/res" ]; then # aapt 1 rejects three aapt2 forms
      find "$out/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's/<id name="([^"]*)"[ ]*\/>/<item type="id" name="\1"\/>/g' \
        -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' \
        -e 's/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g' {} +
      find "$out/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's/"@id\//"@+id\//g' {} +
    fi
  fi
  if [ ! -f "$2/.aar-$(basename "$out")" ]; then
    for j in "$out/classes.jar" "$out"/libs/*.jar; do
      [ -s "$j" ] && unzip -qo "$j" -d "$2" || true
    done
    touch "$2/.aar-$(basename "$out")"
  fi
}

IFS=: read -r -a main_aars < <(cat "$t/aar/main.txt"; echo)
IFS=: read -r -a test_aars < <(cat "$t/aar/test.txt"; echo)
rm -f "$t/aar/packages.tmp"
res_args=() packages=com.example.administrator.shawbeframe
for a in "${main_aars[@]}"; do
  [ -n "$a" ] || continue
  unpack "$a" "$t/classes"
  d=$t/aar/$(basename "$a" .aar)
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$t/assets/"
  if [ -s "$d/R.txt" ]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    packages=$packages:$p
    echo "$p $d/R.txt" >> "$t/aar/packages.tmp"
  fi
done
for a in "${test_aars[@]}"; do
  [ -n "$a" ] && [[ " ${main_aars[*]} " != *" $a "* ]] && unpack "$a" "$t/test-classes"
done
[ -d src/main/assets ] && cp -r src/main/assets/. "$t/assets/"

rm -rf "$t/generated-sources/r"/*
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I "$fw" \
  -S src/main/res "${res_args[@]}" -A "$t/assets" --extra-packages "$packages" \
  -J "$t/generated-sources/r" -F "$t/afterclass-res.apk"
rm -f "$t/generated-sources/r/com/dalvadex/afterclass/Manifest.java" # the app keeps its own

# a library's R keeps only the names in its own R.txt (aapt writes the app's whole R into each)
while read -r p rtxt; do
  f=$t/generated-sources/r/${p//.//}/R.java
  awk 'NR==FNR { keep[$2" "$3]=1; next }
       /^ *@Deprecated/ { next }
       /^ *\/\*\*/ { incomment=1 } incomment { if (/\*\//) incomment=0; next }
       /static final class/ { cls=$5; print; next }
       inarray { if (k) print; if (/};/) inarray=0; next }
       /public static final int/ { n=$0; sub(/.*public static final int(\[\])? /, "", n); sub(/[ =].*/, "", n)
         k=keep[cls" "n]; if (k) print; if (/= *\{/ && !/};/) inarray=1; next }
       { print }' "$rtxt" "$f" > "$f.tmp" && mv "$f.tmp" "$f"
done < <(sort -u "$t/aar/packages.tmp")
rm -f "$t/aar/packages.tmp"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$t/assets
android_resource_apk=$t/afterclass-res.apk
android_custom_package=com.dalvadex.afterclass
EOF
