#!/usr/bin/env bash
# Called from the Maven build (antrun, generate-sources). Usage: build-prepare.sh <project basedir> <build dir>
# 1. copies src/main/java and stubs/java, less the files and folders named in left-out.txt, to <build>/src-main
#    (what kotlinc and javac compile)
# 2. unzips every <build>/aar-files/X.aar to <build>/aar/X/ and <build>/arch-androidx/X.aar to <build>/arch-androidx/X/
# 3. compiles the app's resources, stubs/res and the resources of every AAR with Debian's aapt.
# Produces:  <build>/resources.ap_                    (binary resources, loaded by Robolectric)
#            <build>/generated-sources/r/**/R.java    (app package, its modules' packages and every library package)
#            <build>/test-classes/com/android/tools/test_config.properties
set -euo pipefail
base=$1
out=$2
aapt=${AAPT:-aapt}
framework=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v "$aapt" >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework not found: apt-get install -y android-framework-res" >&2; exit 1; }
jar=${JAR:-jar}

src=$out/src-main
rm -rf "$src"; mkdir -p "$src"
for d in src/main/java stubs/java; do
  (cd "$base/$d" && tar cf - --exclude-from=<(sed -n "s#^$d/\([^ \t#]*\).*#./\1#p" "${LEFT_OUT:-$base/left-out.txt}") .) | (cd "$src" && tar xf -)
done

unpack_dir() {   # unpack_dir <dir with *.aar> <dest root>
  local f name
  for f in "$1"/*.aar; do
    [ -e "$f" ] || continue
    name=$(basename "$f" .aar)
    rm -rf "$2/$name"; mkdir -p "$2/$name"
    (cd "$2/$name" && "$jar" xf "$f")
  done
}
rm -rf "$out/aar" "$out/aar-test"
unpack_dir "$out/aar-files" "$out/aar"
mkdir -p "$out/aar-test"
for f in "$out"/aar-files-test/*.aar; do   # test-only AARs = test-scope AARs that are not main AARs
  [ -e "$f" ] && [ ! -e "$out/aar-files/$(basename "$f")" ] || continue
  mkdir -p "$out/aar-test/$(basename "$f" .aar)"; (cd "$out/aar-test/$(basename "$f" .aar)" && "$jar" xf "$f")
done
unpack_dir "$out/arch-androidx" "$out/arch-androidx"

manifest=$base/src/main/AndroidManifest.xml
assets=$out/assets   # the app's assets with the AARs' (e.g. the date picker's fonts)
rm -rf "$assets"; mkdir -p "$assets"
[ -d "$base/src/main/assets" ] && cp -r "$base/src/main/assets/." "$assets"
for d in "$out"/aar/*/assets; do [ -d "$d" ] && cp -rn "$d/." "$assets"; done
gen=$out/generated-sources/r
apk=$out/resources.ap_
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n1)

res_args=()
for d in "$base/src/main/res" "$base/stubs/res"; do   # the first -S wins over the later ones
  [ -d "$d" ] && [ -n "$(ls -A "$d")" ] && res_args+=(-S "$d")
done
# the app's modules read their own <package>.R
extra=(com.eldatia.locklibrary com.eldatia.cloudintercomlibrary cn.priderex.authsdk)
for d in "$out"/aar/*/; do
  d=${d%/}
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then   # library code reads its own <package>.R
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
    case " ${extra[*]} " in *" $p "*) ;; *) extra+=("$p") ;; esac
  fi
done
asset_args=(-A "$assets")

rm -rf "$gen"; mkdir -p "$gen"
"$aapt" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$manifest" "${res_args[@]}" "${asset_args[@]}" \
  -I "$framework" -J "$gen" --extra-packages "$(IFS=:; echo "${extra[*]}")" -F "$apk"
rm -f "$gen/${app_pkg//.//}/Manifest.java"   # the app's own Manifest class, with its permission names, is in src/main/java

cfg=$out/test-classes/com/android/tools
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$apk
android_merged_assets=$assets
android_custom_package=$app_pkg
PROPS
