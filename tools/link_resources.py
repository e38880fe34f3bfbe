#!/usr/bin/env python3
"""The Android part of the build, for Maven (which has no AAR support).

Usage: link_resources.py <project dir> <target dir> <framework-res.apk>

1. Unpacks every AAR that Maven copied to target/aar-files: its classes.jar (and libs/*.jar) into
   target/classes, androidx.test:monitor's into target/test-classes.
2. Copies each library's res/ with the rewrites that Debian's aapt (v1) needs to read newer libraries.
3. Links them with the app's src/main/res and src/main/AndroidManifest.xml in one `aapt package`, which
   writes every R class (app, it.telvoro.ui and each library package) with one set of ids into
   target/generated-sources/r and the resource apk that Robolectric loads into target/resources.ap_.
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

base, target, framework = sys.argv[1:4]
aar_files = os.path.join(target, 'aar-files')
aar_dir = os.path.join(target, 'aar')
lib_res = os.path.join(target, 'aar-res')
r_dir = os.path.join(target, 'generated-sources', 'r')
app_package_extra = ['it.telvoro.ui']
# Robolectric's AARs: on the test class path only
TEST_ONLY = ('monitor-', 'espresso-idling-resource-')


def unpack_jars(aar, into):
    with zipfile.ZipFile(aar) as zf:
        for name in zf.namelist():
            if name == 'classes.jar' or (name.startswith('libs/') and name.endswith('.jar')):
                with zf.open(name) as jar, zipfile.ZipFile(jar) as jz:
                    for entry in jz.namelist():
                        if not entry.startswith('META-INF/'):
                            jz.extract(entry, into)


def macros_of(res):
    found = {}
    for path in glob.glob(os.path.join(res, 'values*', '*.xml')):
        for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(path, encoding='utf-8').read()):
            found[name] = value.strip()
    return found


def rewrite(text, macros, is_layout):
    for name, value in macros.items():
        text = text.replace('@macro/' + name, value)
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = text.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
    text = re.sub(r'\s(android|app):lStar="[^"]*"', '', text)
    text = re.sub(r'<attr ([^>]*)>', lambda m: '<attr %s>' % re.sub(r'\s*format="[^"]*"', '', m.group(1))
                  if 'name="android:' in m.group(1) else m.group(0), text)
    text = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    if is_layout:
        text = text.replace('"@id/', '"@+id/')
    return text


def copy_res(src, dst):
    macros = macros_of(src)
    for folder in sorted(os.listdir(src)):
        if re.search(r'-v3\d', folder):
            continue
        for path in glob.glob(os.path.join(src, folder, '*')):
            out = os.path.join(dst, folder, os.path.basename(path))
            os.makedirs(os.path.dirname(out), exist_ok=True)
            if path.endswith('.xml'):
                text = open(path, encoding='utf-8').read()
                open(out, 'w', encoding='utf-8').write(rewrite(text, macros, folder.startswith('layout')))
            else:
                shutil.copyfile(path, out)


def main():
    for path in (aar_dir, lib_res, r_dir):
        shutil.rmtree(path, ignore_errors=True)
    os.makedirs(r_dir)
    packages, res_dirs = [], []
    for aar in sorted(glob.glob(os.path.join(aar_files, '*.aar'))):
        name = os.path.basename(aar)[:-4]
        test_only = name.startswith(TEST_ONLY)
        unpack_jars(aar, os.path.join(target, 'test-classes' if test_only else 'classes'))
        if test_only:
            continue
        unpacked = os.path.join(aar_dir, name)
        with zipfile.ZipFile(aar) as zf:
            zf.extractall(unpacked)
        manifest = open(os.path.join(unpacked, 'AndroidManifest.xml'), encoding='utf-8').read()
        packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
        res = os.path.join(unpacked, 'res')
        if os.path.isdir(res) and os.listdir(res):
            copy_res(res, os.path.join(lib_res, name))
            res_dirs.append(os.path.join(lib_res, name))
    assets = os.path.join(target, 'assets')
    shutil.rmtree(assets, ignore_errors=True)
    if os.path.isdir(os.path.join(base, 'src', 'main', 'assets')):
        shutil.copytree(os.path.join(base, 'src', 'main', 'assets'), assets)
    else:
        os.makedirs(assets)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', os.path.join(base, 'src', 'main', 'AndroidManifest.xml'),
           '-I', framework, '-J', r_dir, '-F', os.path.join(target, 'resources.ap_'), '-A', assets,
           '--extra-packages', ':'.join(sorted(set(packages + app_package_extra))),
           '-S', os.path.join(base, 'src', 'main', 'res')]
    for res in res_dirs:
        cmd += ['-S', res]
    subprocess.run(cmd, check=True)


main()
