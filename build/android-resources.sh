#!/usr/bin/env bash
# Unpacks the AARs that Maven resolved (written by dependency:build-classpath) and runs Debian's aapt:
# each AAR's classes go into target/classes (test-scope AARs into target/test-classes), and aapt
# links src/main/res with the AARs' res into target/resources.ap_ and writes R for the app and for
# every library package that has resources.
set -euo pipefail
target=$1
framework=$2
mkdir -p "$target/aar" "$target/classes" "$target/test-classes" "$target/generated-sources/r"
res=()
packages=()

unpack() { # list-file class-dir
  for aar in $(tr ':' ' ' < "$1"); do
    dir="$target/aar/$(basename "$aar" .aar)"
    if [ ! -d "$dir" ]; then mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"; fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
    done
    if [ "$2" = "$target/classes" ]; then
      [ -d "$dir/res" ] && res+=(-S "$dir/res")
      if [ -s "$dir/R.txt" ] || [ -d "$dir/res" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
      fi
    fi
  done
}

unpack "$target/aars-main.txt" "$target/classes"
# The test list holds the runtime AARs too; only the ones it adds go to the test classes.
tr ':' '\n' < "$target/aars-test.txt" | grep -v -x -F -f <(tr ':' '\n' < "$target/aars-main.txt") | paste -sd: > "$target/aars-test-only.txt" || true
unpack "$target/aars-test-only.txt" "$target/test-classes"

aapt package -f -m --auto-add-overlay --no-crunch \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
