#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aar: their classes go into
# target/classes (on every class path), their res/ dirs are linked with ours by aapt, which writes
# R for our packages and each AAR package into target/generated-sources/r, and target/resources.ap_.
set -euo pipefail
target=$1
root=$(cd "$(dirname "$0")/.." && pwd)
# The project's R packages (the hand-written livebase and bjyutils R stay out of this list).
own_packages="com.baijiayun.livecore:com.baijiayun.liveuibase:com.baijiayun.live.ui:com.baijiayun.liveuiee:com.baijiayun.groupclassui:com.baijiayun.videoplayer.ui:com.baijiayun.liveshow.ui"

mkdir -p "$target/classes" "$target/aar-x" "$target/generated-sources/r"
res_args=()
packages=$own_packages
for aar in "$target"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$target/aar-x/$name
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
      mkdir -p "$dir/classes"; unzip -q -o "$dir/classes.jar" -d "$dir/classes" -x 'META-INF/*'
      # Kotlin finds a library's top-level functions through its .kotlin_module file.
      unzip -q -o "$dir/classes.jar" 'META-INF/*.kotlin_module' -d "$dir/classes" 2>/dev/null || true
      # The AARs built on the support library get AndroidX names (build/jetify.py).
      case $name in com.afollestad.*|me.zhanghai.*|io.github.scwang90.*) python3 "$root/build/jetify.py" "$dir/classes" "$dir/res" ;; esac
      cp -r "$dir/classes/." "$target/classes/"
    fi
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/*'; done
    if [ -d "$dir/res" ]; then
      # aapt v1 reads neither these aapt2-only spellings; the rewrites keep their meaning.
      find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's/<id name=/<item type="id" name=/g' \
        -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
      find "$dir/res" -name '*.xml' ! -path '*/values*/*' -exec sed -i -e 's/"@id\//"@+id\//g' {} +
    fi
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ]; then res_args+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    packages="${packages:+$packages:}$pkg"
  fi
done

aapt package -f -m --auto-add-overlay \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  --extra-packages "$packages"
