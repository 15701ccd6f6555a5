#!/usr/bin/env python3
"""Run by Maven (pom.xml, generate-sources) before javac:
- lays the sources to compile under target/src: src/main/java less the files in build/left-out.txt, and stubs/;
- unpacks each AAR dependency (target/aar-files, copied there by Maven) under target/aars, and its
  classes.jar into target/classes;
- makes R for com.mia.miababy and for each AAR's package with Debian's aapt, and the resource APK;
- writes target/classpath.txt, the libraries without the app's classes (for ../shared/gaps/list-gaps
  and build/bring-in), and Robolectric's
  com/android/tools/test_config.properties.
Arguments: the compile class path, framework-res.apk."""
import glob, os, re, shutil, subprocess, sys, zipfile

base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
target = os.path.join(base, 'target')
classpath, framework = sys.argv[1], sys.argv[2]
src, out = os.path.join(base, 'src/main/java'), os.path.join(target, 'src')

left_out = set(l.split('\t')[0].strip() for l in open(os.path.join(base, 'build/left-out.txt'))
               if l.strip() and not l.startswith('#'))
shutil.rmtree(out, ignore_errors=True)
for root in (src, os.path.join(base, 'stubs')):
    for d, _, files in os.walk(root):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), root)
            if f.endswith('.java') and not (root == src and rel in left_out):
                os.makedirs(os.path.join(out, os.path.dirname(rel)), exist_ok=True)
                shutil.copy2(os.path.join(d, f), os.path.join(out, rel))

for f in glob.glob(os.path.join(target, 'aar-files/*.aar')):
    d = os.path.join(target, 'aars', os.path.basename(f)[:-4])
    if not os.path.isdir(d):
        with zipfile.ZipFile(f) as z:
            z.extractall(d, [n for n in z.namelist()
                             if n in ('classes.jar', 'AndroidManifest.xml') or n.startswith('res/')])
aars = sorted(glob.glob(os.path.join(target, 'aars/*/')))
classes = os.path.join(target, 'classes')
os.makedirs(classes, exist_ok=True)
for a in aars:
    jar = os.path.join(a, 'classes.jar')
    if os.path.exists(jar):
        with zipfile.ZipFile(jar) as z:
            z.extractall(classes, [n for n in z.namelist() if not n.startswith('META-INF/')])

manifest, res = os.path.join(base, 'src/main/AndroidManifest.xml'), os.path.join(base, 'src/main/res')
assets = os.path.join(base, 'src/main/assets')
rdir, apk = os.path.join(target, 'generated-sources/r'), os.path.join(target, 'resources.ap_')
if os.path.exists(manifest):
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', manifest, '-I', framework,
           '-J', rdir, '-F', apk, '-S', res]
    packages = ['com.mia.commons']  # the app's commons library, whose R the code names too
    for a in aars:
        if os.path.isdir(os.path.join(a, 'res')):
            cmd += ['-S', os.path.join(a, 'res')]
            packages.append(re.search(r'package="([\w.]+)"', open(os.path.join(a, 'AndroidManifest.xml')).read()).group(1))
    cmd += ['--extra-packages', ':'.join(packages)]
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    shutil.rmtree(rdir, ignore_errors=True)
    os.makedirs(rdir)
    subprocess.run(cmd, check=True)
    for d, _, files in os.walk(rdir):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), rdir)
            os.makedirs(os.path.join(out, os.path.dirname(rel)), exist_ok=True)
            shutil.copy2(os.path.join(d, f), os.path.join(out, rel))

jars = [os.path.join(a, 'classes.jar') for a in aars if os.path.exists(os.path.join(a, 'classes.jar'))]
open(os.path.join(target, 'classpath.txt'), 'w').write(
    ':'.join([p for p in classpath.split(':') if p != classes] + jars))
config = os.path.join(target, 'test-classes/com/android/tools')
os.makedirs(config, exist_ok=True)
open(os.path.join(config, 'test_config.properties'), 'w').write(
    'android_merged_manifest=%s\nandroid_merged_resources=%s\nandroid_merged_assets=%s\n'
    'android_resource_apk=%s\nandroid_custom_package=com.mia.miababy\n' % (manifest, res, assets, apk))
