#!/usr/bin/env bash
# Build step run by Maven in generate-sources (see pom.xml):
# 1. android-maven-plugin names a folder target/unpacked-libs/<group initials>_<artifactId>_<version>
#    for every AAR on the class path but leaves only placeholder jars there: unzip each AAR over it.
# 2. Make the AARs' resources readable by aapt 1.
# 3. Link all resources with aapt: R classes into target/generated-sources/r, the table into
#    target/resources.ap_, and tell Robolectric where they are.
set -euo pipefail
repo=$1
rpackage=$2
base=$(cd "$(dirname "$0")/.." && pwd)
target=$base/target
libs=$target/unpacked-libs
framework=/usr/share/android-framework-res/framework-res.apk

initials() { echo "$1" | tr '.' '\n' | cut -c1 | tr -d '\n'; }

res_dirs=()
packages=()
for dir in "$libs"/*/; do
  dir=${dir%/}
  name=$(basename "$dir")
  prefix=${name%%_*}
  rest=${name#*_}
  artifact=${rest%_*}
  version=${rest##*_}
  if [ ! -f "$dir/.unpacked" ]; then
    aar=""
    while IFS= read -r candidate; do
      group=$(dirname "$(dirname "$(dirname "${candidate#$repo/}")")" | tr '/' '.')
      if [ "$(initials "$group")" = "$prefix" ]; then aar=$candidate; break; fi
    done < <(find "$repo" -name "$artifact-$version.aar" 2>/dev/null)
    [ -n "$aar" ] || { echo "resources.sh: no AAR for $name" >&2; exit 1; }
    (cd "$dir" && unzip -qo "$aar")
    if [ -d "$dir/res" ]; then
      find "$dir/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's/<id name=/<item type="id" name=/g' \
        -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
        -e 's/"@id\//"@+id\//g' \
        -e '/<attr name="android:lStar"\/>/d' \
        -e 's/ android:lStar="[^"]*"//g'
    fi
    touch "$dir/.unpacked"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_dirs+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done

# Further packages whose R classes the code imports: the ads kit stand-in's (stubs/res) and ironSource mediation's.
packages+=(com.brinedor.proxads com.ironsource.sdk.mediation)

stub_res=()
[ -d "$base/stubs/res" ] && stub_res=(-S "$base/stubs/res")
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")

gen=$target/generated-sources/r
rm -rf "$gen"
mkdir -p "$gen"
extra=$(printf '%s\n' "${packages[@]}" | grep -v "^$rpackage\$" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${stub_res[@]}" "${res_dirs[@]}" \
  "${assets[@]}" -I "$framework" \
  -J "$gen" --extra-packages "$extra" \
  -F "$target/resources.ap_"

# core reads ColorStateListItem_android_lStar, which aapt 1 can't declare.
find "$gen" -name R.java -print0 | xargs -0 -r grep -l 'ColorStateListItem_lStar' | while IFS= read -r r; do
  grep -q 'ColorStateListItem_android_lStar' "$r" ||
    sed -i -E 's/^( *)public static (final )?int ColorStateListItem_lStar *= *([0-9]+);/&\n\1public static \2int ColorStateListItem_android_lStar = \3;/' "$r"
done

mkdir -p "$target/test-classes/com/android/tools"
cat >"$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=$rpackage
EOF
