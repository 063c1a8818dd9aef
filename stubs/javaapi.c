/*
 * A stand-in for the device's native library, javaapi.dll: no device is here. It holds the
 * device in static memory and implements the native methods of src/main/java/symbol. What the
 * hardware would sense comes from the Java system properties device.*, read at the moment of the
 * call; what the hardware would put out is one line on standard output. Built by the pom into
 * target/libjavaapi.dll.so.
 */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

#define J(f, ...) (*env)->f(env, __VA_ARGS__)
#define FN(ret, cls, name) JNIEXPORT ret JNICALL Java_symbol_##cls##_##name

/* The values of symbol.Constants that the device answers with */
enum { READ_PENDING = 1, READ_SUCCESS = 2, READ_ABORT = 5, READ_ERROR = 6,
       TEXT_READ = 1, BINARY_READ = 2, TYPE_FOREGROUND = 1,
       BATTERY_HIGH = 1, BATTERY_LOW = 2, BATTERY_CRITICAL = 3, BATTERY_UNKNOWN = 6,
       POWER_DEVICE_ON = 1, NOTIFY_STATE_OFF = 1, NOTIFY_STATE_UNKNOWN = 4,
       BACKLIGHT_STATE_ON = 2, KEYLITE_STATE_ON = 2 };

/* ------------------------------------------------------------------ helpers */

static void fail(JNIEnv *env, const char *cls, const char *msg)
{
	jclass c = J(FindClass, cls);
	if (c)
		J(ThrowNew, c, msg);
}

/* Prints one line on standard output, through System.out so that it keeps its place among the
 * program's own lines. */
static void out(JNIEnv *env, const char *fmt, ...)
{
	char line[2048];
	va_list ap;
	va_start(ap, fmt);
	vsnprintf(line, sizeof line, fmt, ap);
	va_end(ap);
	jclass sys = J(FindClass, "java/lang/System");
	jobject stream = J(GetStaticObjectField, sys,
		J(GetStaticFieldID, sys, "out", "Ljava/io/PrintStream;"));
	J(CallVoidMethod, stream, J(GetMethodID, J(GetObjectClass, stream), "println",
		"(Ljava/lang/String;)V"), J(NewStringUTF, line));
}

/* A Java string as C text in buf; "null" for null */
static const char *text(JNIEnv *env, jstring s, char *buf, size_t size)
{
	const char *chars = s ? J(GetStringUTFChars, s, NULL) : "null";
	snprintf(buf, size, "%s", chars);
	if (s)
		J(ReleaseStringUTFChars, s, chars);
	return buf;
}

/* What the hardware senses: the system property device.<name>, copied into buf; NULL if unset. */
static const char *sensed(JNIEnv *env, const char *name, char *buf, size_t size)
{
	char key[64];
	snprintf(key, sizeof key, "device.%s", name);
	jclass sys = J(FindClass, "java/lang/System");
	jstring value = J(CallStaticObjectMethod, sys, J(GetStaticMethodID, sys, "getProperty",
		"(Ljava/lang/String;)Ljava/lang/String;"), J(NewStringUTF, key));
	return value ? text(env, value, buf, size) : NULL;
}

/* A sensed number, decimal or 0x hex; fallback when unset */
static long sensedNumber(JNIEnv *env, const char *name, long fallback)
{
	char buf[64];
	return sensed(env, name, buf, sizeof buf) ? strtol(buf, NULL, 0) : fallback;
}

static jobject make(JNIEnv *env, const char *cls, const char *sig, ...)
{
	jclass c = J(FindClass, cls);
	va_list ap;
	va_start(ap, sig);
	jobject o = J(NewObjectV, c, J(GetMethodID, c, "<init>", sig), ap);
	va_end(ap);
	return o;
}

static void callStatic(JNIEnv *env, const char *cls, const char *name, const char *sig, ...)
{
	jclass c = J(FindClass, cls);
	va_list ap;
	va_start(ap, sig);
	J(CallStaticVoidMethodV, c, J(GetStaticMethodID, c, name, sig), ap);
	va_end(ap);
}

static jfieldID field(JNIEnv *env, jobject o, const char *name, const char *sig)
{
	return J(GetFieldID, J(GetObjectClass, o), name, sig);
}

static jint getInt(JNIEnv *env, jobject o, const char *name)
{
	return J(GetIntField, o, field(env, o, name, "I"));
}

static void setInt(JNIEnv *env, jobject o, const char *name, jint value)
{
	J(SetIntField, o, field(env, o, name, "I"), value);
}

static void setBool(JNIEnv *env, jobject o, const char *name, jboolean value)
{
	J(SetBooleanField, o, field(env, o, name, "Z"), value);
}

static jobject getObject(JNIEnv *env, jobject o, const char *name, const char *sig)
{
	return J(GetObjectField, o, field(env, o, name, sig));
}

static void setObject(JNIEnv *env, jobject o, const char *name, const char *sig, jobject value)
{
	J(SetObjectField, o, field(env, o, name, sig), value);
}

static jintArray intArray(JNIEnv *env, const jint *values, int count)
{
	jintArray a = J(NewIntArray, count);
	J(SetIntArrayRegion, a, 0, count, values);
	return a;
}

static jbyteArray byteArray(JNIEnv *env, const char *bytes, int count)
{
	jbyteArray a = J(NewByteArray, count);
	J(SetByteArrayRegion, a, 0, count, (const jbyte *) bytes);
	return a;
}

/* ------------------------------------------------------------------ scanners */

#define SCANNERS 2
#define INSTANCES 64
#define PENDING 8
#define VALUES 16

static const char *scannerName[SCANNERS] = { "Laser scanner", "Imager" };
static const char *scannerHandle[SCANNERS] = { "SCN1:", "SCN2:" };

/* The laser reads the first four; the imager reads them all. */
static const struct { char id; const char *name; } symbology[] = {
	{ '2', "UPCA" }, { '5', "EAN13" }, { '7', "CODE39" }, { '<', "CODE128" },
	{ '@', "PDF417" }, { 'I', "DATAMATRIX" }, { 'J', "QRCODE" } };
static const int symbologies[SCANNERS] = { 4, 7 };

/* An open Scanner; its pData is its index here plus one */
static struct {
	int open, scanner, enabled, softTrigger;
	struct { int id, type; jobject info, listener; } read[PENDING];
} opened[INSTANCES];
static int lastReadId;

/* The signature of ScanReadInfo.readNotify, which ends a read */
#define SCAN_NOTIFY "(Lsymbol/ScannerListener;Lsymbol/ScanReadInfo;ILsymbol/ScanData;I" \
	"Ljava/lang/String;Ljava/util/Calendar;Lsymbol/Decoder;)V"

static int instance(JNIEnv *env, jobject scanner)
{
	int i = scanner ? getInt(env, scanner, "pData") - 1 : -1;
	return i >= 0 && i < INSTANCES && opened[i].open ? i : -1;
}

FN(void, Symbol, nInit)(JNIEnv *env, jclass c)
{
	jclass device = J(FindClass, "symbol/ScannerDevice");
	jobjectArray list = J(NewObjectArray, SCANNERS, device, NULL);
	for (int i = 0; i < SCANNERS; i++)
		J(SetObjectArrayElement, list, i, make(env, "symbol/ScannerDevice",
			"(Ljava/lang/String;Ljava/lang/String;)V",
			J(NewStringUTF, scannerName[i]), J(NewStringUTF, scannerHandle[i])));
	J(SetStaticObjectField, c, J(GetStaticFieldID, c, "scannerDevices",
		"[Lsymbol/ScannerDevice;"), list);
}

FN(void, Scanner, nInit)(JNIEnv *env, jclass c)
{
}

FN(void, Scanner, nScanner)(JNIEnv *env, jobject self, jstring handle)
{
	char name[64];
	int s = 0, i = 0;
	text(env, handle, name, sizeof name);
	while (s < SCANNERS && strcmp(name, scannerHandle[s]) != 0)
		s++;
	if (s == SCANNERS)
		return fail(env, "symbol/ScannerOperationException", "no such scanner");
	while (i < INSTANCES && opened[i].open)
		i++;
	if (i == INSTANCES)
		return fail(env, "symbol/ScannerOperationException", "too many scanners open");
	memset(&opened[i], 0, sizeof opened[i]);
	opened[i].open = 1;
	opened[i].scanner = s;
	setInt(env, self, "pData", i + 1);
	setObject(env, self, "params", "Lsymbol/ScannerParams;", make(env, "symbol/ScannerParams",
		"(IIIIIILjava/lang/String;Lsymbol/UPCEANParams;)V", 2048, TEXT_READ, TYPE_FOREGROUND,
		200, 2500, 3000, NULL, make(env, "symbol/UPCEANParams", "()V")));
	jobjectArray decoders = J(NewObjectArray, symbologies[s], J(FindClass, "symbol/Decoder"), NULL);
	for (int d = 0; d < symbologies[s]; d++)
		J(SetObjectArrayElement, decoders, d, make(env, "symbol/Decoder",
			"(BLjava/lang/String;Lsymbol/Scanner;)V", (jbyte) symbology[d].id,
			J(NewStringUTF, symbology[d].name), self));
	setObject(env, self, "decoders", "[Lsymbol/Decoder;", decoders);
	setBool(env, self, "beamWidth", s == 0);
	setBool(env, self, "aimMode", s == 1);
	setBool(env, self, "direction", s == 0);
	setBool(env, self, "feedback", JNI_TRUE);
	setInt(env, self, "supportedImageFormats", s == 1 ? 1 : 0);
	setObject(env, self, "maxImageRect", "Lsymbol/Rect;", make(env, "symbol/Rect", "(IIII)V",
		0, 0, s == 1 ? 640 : 0, s == 1 ? 480 : 0));
	setInt(env, self, "readerType", s + 1);
}

FN(void, Scanner, enable)(JNIEnv *env, jobject self)
{
	int i = instance(env, self);
	if (i < 0)
		return fail(env, "symbol/ScannerOperationException", "scanner not open");
	opened[i].enabled = 1;
}

FN(void, Scanner, nDisable)(JNIEnv *env, jobject self)
{
	int i = instance(env, self);
	if (i < 0)
		return fail(env, "symbol/ScannerOperationException", "scanner not open");
	opened[i].enabled = 0;
}

FN(jboolean, Scanner, isEnable)(JNIEnv *env, jobject self)
{
	int i = instance(env, self);
	return i >= 0 && opened[i].enabled;
}

FN(jint, Scanner, setSoftTrigger)(JNIEnv *env, jobject self, jboolean on)
{
	int i = instance(env, self);
	if (i < 0)
		return -1;
	opened[i].softTrigger = on;
	return 0;
}

FN(jboolean, Scanner, getSoftTrigger)(JNIEnv *env, jobject self)
{
	int i = instance(env, self);
	return i >= 0 && opened[i].softTrigger;
}

FN(jboolean, Scanner, getScannerState)(JNIEnv *env, jobject self)
{
	return Java_symbol_Scanner_getSoftTrigger(env, self);
}

FN(void, Scanner, setCacheSize)(JNIEnv *env, jobject self, jint size)
{
	setInt(env, self, "cacheSize", size);
}

/* Ends pending read r of open scanner i with READ_ABORT */
static void abortRead(JNIEnv *env, int i, int r)
{
	jobject info = opened[i].read[r].info, listener = opened[i].read[r].listener;
	opened[i].read[r].info = NULL;
	callStatic(env, "symbol/ScanReadInfo", "readNotify", SCAN_NOTIFY, listener, info, READ_ABORT,
		NULL, opened[i].read[r].type, NULL, NULL, NULL);
	J(DeleteGlobalRef, info);
	J(DeleteGlobalRef, listener);
}

FN(jint, Scanner, cancelRead)(JNIEnv *env, jobject self, jobject info)
{
	int i = instance(env, self);
	for (int r = 0; i >= 0 && info && r < PENDING; r++)
		if (opened[i].read[r].info && J(IsSameObject, opened[i].read[r].info, info)) {
			abortRead(env, i, r);
			return 0;
		}
	return 1;
}

FN(jint, Scanner, cancelAll)(JNIEnv *env, jobject self)
{
	int i = instance(env, self);
	if (i < 0)
		return 1;
	for (int r = 0; r < PENDING && !(*env)->ExceptionCheck(env); r++)
		if (opened[i].read[r].info)
			abortRead(env, i, r);
	return 0;
}

FN(void, Scanner, nDispose)(JNIEnv *env, jobject self)
{
	int i = instance(env, self);
	if (i < 0)
		return;
	Java_symbol_Scanner_cancelAll(env, self);
	opened[i].open = 0;
	setInt(env, self, "pData", 0);
}

FN(void, Scanner, setScannerParams)(JNIEnv *env, jobject self, jint scanType, jint beepTime,
	jint beepFrequency, jint ledTime, jstring waveFile)
{
	if (instance(env, self) < 0)
		return fail(env, "symbol/ScannerReadException", "scanner not open");
	jobject params = getObject(env, self, "params", "Lsymbol/ScannerParams;");
	setInt(env, params, "scanType", scanType);
	setInt(env, params, "decoderBeepTime", beepTime);
	setInt(env, params, "decoderBeepFrequency", beepFrequency);
	setInt(env, params, "decoderLEDtime", ledTime);
	if (waveFile)
		setObject(env, params, "decoderWaveFile", "Ljava/lang/String;", waveFile);
}

FN(void, Scanner, setUPCEANParams)(JNIEnv *env, jobject self, jint securityLevel,
	jboolean supplemental2, jboolean supplemental5, jint supplementalMode, jint retryCount,
	jboolean randomWeightCheckDigit, jboolean linearDecode, jboolean bookland, jboolean coupon)
{
	if (instance(env, self) < 0)
		return fail(env, "symbol/ScannerReadException", "scanner not open");
	jobject upcean = getObject(env, getObject(env, self, "params", "Lsymbol/ScannerParams;"),
		"upcean", "Lsymbol/UPCEANParams;");
	setInt(env, upcean, "securityLevel", securityLevel);
	setBool(env, upcean, "supplemental2", supplemental2);
	setBool(env, upcean, "supplemental5", supplemental5);
	setInt(env, upcean, "supplementalMode", supplementalMode);
	setInt(env, upcean, "retryCount", retryCount);
	setBool(env, upcean, "randomWeightCheckDigit", randomWeightCheckDigit);
	setBool(env, upcean, "linearDecode", linearDecode);
	setBool(env, upcean, "bookland", bookland);
	setBool(env, upcean, "coupon", coupon);
}

FN(jobject, Scanner, nRead)(JNIEnv *env, jobject self, jobjectArray decoders, jobject listener,
	jint bufferSize, jint dataType, jint mode)
{
	int i = instance(env, self), r = 0;
	char barcode[4096];
	if (i < 0)
		return fail(env, "symbol/ScannerReadException", "scanner not open"), NULL;
	while (r < PENDING && opened[i].read[r].info)
		r++;
	if (r == PENDING)
		return fail(env, "symbol/ScannerReadException", "too many pending reads"), NULL;
	jobject info = make(env, "symbol/ScanReadInfo", "(I)V", ++lastReadId);
	setInt(env, info, "id", lastReadId);
	if (!sensed(env, "barcode", barcode, sizeof barcode)) {
		opened[i].read[r].id = lastReadId;
		opened[i].read[r].type = dataType;
		opened[i].read[r].info = J(NewGlobalRef, info);
		opened[i].read[r].listener = J(NewGlobalRef, listener);
		return info;
	}
	int length = strlen(barcode);
	if (length > bufferSize)
		length = bufferSize < 0 ? 0 : bufferSize;
	barcode[length] = 0;
	jobject data = dataType == BINARY_READ
		? make(env, "symbol/BinaryData", "([B)V", byteArray(env, barcode, length))
		: make(env, "symbol/TextData", "(Ljava/lang/String;)V", J(NewStringUTF, barcode));
	jobject decoder = J(GetArrayLength, decoders) > 0
		? J(GetObjectArrayElement, decoders, 0) : NULL;
	jclass calendar = J(FindClass, "java/util/Calendar");
	jobject time = J(CallStaticObjectMethod, calendar, J(GetStaticMethodID, calendar,
		"getInstance", "()Ljava/util/Calendar;"));
	callStatic(env, "symbol/ScanReadInfo", "readNotify", SCAN_NOTIFY, listener, info, READ_SUCCESS,
		data, dataType, decoder ? getObject(env, decoder, "name", "Ljava/lang/String;") : NULL,
		time, decoder);
	return info;
}

FN(jint, ScanReadInfo, nGetStatus)(JNIEnv *env, jobject self)
{
	int id = getInt(env, self, "pData");
	for (int i = 0; i < INSTANCES; i++)
		for (int r = 0; opened[i].open && r < PENDING; r++)
			if (opened[i].read[r].info && opened[i].read[r].id == id)
				return READ_PENDING;
	return READ_ERROR;
}

typedef struct { int set, minLength, maxLength, count; jint values[VALUES]; } DecoderSettings;

/* Decoder settings, per scanner and decoder id */
static DecoderSettings decoderSettings[SCANNERS][256];

/* The settings of decoder type on the scanner that the Java object scanner has open, the
 * scanner's defaults if never set; NULL, with ScannerOperationException thrown, if it reads no
 * such symbology */
static DecoderSettings *settingsOf(JNIEnv *env, jobject scanner, jbyte type)
{
	int i = instance(env, scanner);
	for (int d = 0; i >= 0 && d < symbologies[opened[i].scanner]; d++)
		if (symbology[d].id == type) {
			DecoderSettings *s = &decoderSettings[opened[i].scanner][(unsigned char) type];
			if (!s->set)
				*s = (DecoderSettings) { 1, 1, 55, 2, { 1, 0 } };
			return s;
		}
	fail(env, "symbol/ScannerOperationException", "no such decoder on this scanner");
	return NULL;
}

FN(jobject, Decoder, nGetParams)(JNIEnv *env, jobject self, jobject scanner, jbyte type)
{
	DecoderSettings *s = settingsOf(env, scanner, type);
	if (!s)
		return NULL;
	jobject params = make(env, "symbol/DecoderParams", "()V");
	J(SetByteField, params, field(env, params, "decoderType", "B"), type);
	setInt(env, params, "minLength", s->minLength);
	setInt(env, params, "maxLength", s->maxLength);
	jobject specific = make(env, "symbol/DecoderSpecificParams", "()V");
	setObject(env, specific, "values", "[I", intArray(env, s->values, s->count));
	setObject(env, params, "params", "Lsymbol/DecoderSpecificParams;", specific);
	return params;
}

FN(void, Decoder, nSetParams)(JNIEnv *env, jobject self, jobject scanner, jbyte type,
	jint minLength, jint maxLength, jintArray values)
{
	DecoderSettings *s = settingsOf(env, scanner, type);
	if (!s)
		return;
	if (values && J(GetArrayLength, values) > VALUES)
		return fail(env, "symbol/ScannerOperationException", "more decoder values than 16");
	s->minLength = minLength;
	s->maxLength = maxLength;
	if (values) {
		s->count = J(GetArrayLength, values);
		J(GetIntArrayRegion, values, 0, s->count, s->values);
	}
}

/* ------------------------------------------------------------------ display and keylight */

static int intensity = 3, backlight = BACKLIGHT_STATE_ON, contrast = 5;
static int keyLightState = KEYLITE_STATE_ON, keyLightTimeout = 10;

FN(void, Display, nInit)(JNIEnv *env, jclass c)
{
}

FN(jint, Display, getVersion)(JNIEnv *env, jclass c)
{
	return 0x00010002;
}

FN(jint, Display, getBacklightIntensityLevels)(JNIEnv *env, jclass c)
{
	return 8;
}

FN(jint, Display, getBacklightIntensity)(JNIEnv *env, jclass c)
{
	return intensity;
}

FN(void, Display, setBacklightIntensity)(JNIEnv *env, jclass c, jint level)
{
	intensity = level;
}

FN(jint, Display, getBacklightState)(JNIEnv *env, jclass c)
{
	return backlight;
}

FN(void, Display, setBacklightState)(JNIEnv *env, jclass c, jint state)
{
	backlight = state;
}

FN(jint, Display, getContrastLevels)(JNIEnv *env, jclass c)
{
	return 10;
}

FN(jint, Display, getContrast)(JNIEnv *env, jclass c)
{
	return contrast;
}

FN(void, Display, setContrast)(JNIEnv *env, jclass c, jint level)
{
	contrast = level;
}

FN(jboolean, KeyLight, nInit)(JNIEnv *env, jclass c)
{
	return JNI_TRUE;
}

FN(jobject, KeyLight, getKeyLightInfo)(JNIEnv *env, jclass c)
{
	return make(env, "symbol/KeyLightInfo", "(II)V", keyLightState, keyLightTimeout);
}

FN(void, KeyLight, nSetKeyLightInfo)(JNIEnv *env, jclass c, jint state, jint timeout)
{
	keyLightState = state;
	keyLightTimeout = timeout;
}

/* ------------------------------------------------------------------ keyboard */

#define LISTENERS 16

static jobject keyListener[LISTENERS];
static int alphaMode;

FN(jboolean, Keyboard, nInit)(JNIEnv *env, jclass c)
{
	return JNI_TRUE;
}

FN(jobject, Keyboard, registerKeyStateNotification)(JNIEnv *env, jclass c, jobject listener)
{
	int i = 0;
	while (i < LISTENERS && keyListener[i])
		i++;
	if (i == LISTENERS)
		return fail(env, "symbol/KeyboardException", "too many listeners"), NULL;
	jobject id = make(env, "symbol/KeyboardListenerID", "(Lsymbol/KeyboardListener;)V", listener);
	keyListener[i] = J(NewGlobalRef, id);
	return id;
}

FN(void, Keyboard, UnregisterKeyStateNotification)(JNIEnv *env, jclass c, jobject id)
{
	for (int i = 0; id && i < LISTENERS; i++)
		if (keyListener[i] && J(IsSameObject, keyListener[i], id)) {
			J(DeleteGlobalRef, keyListener[i]);
			keyListener[i] = NULL;
			return;
		}
	fail(env, "symbol/KeyboardException", "no such listener");
}

FN(void, Keyboard, setKeyState)(JNIEnv *env, jclass c, jint keyCode, jint state,
	jboolean numericLock)
{
	for (int i = 0; i < LISTENERS && !(*env)->ExceptionCheck(env); i++)
		if (keyListener[i])
			callStatic(env, "symbol/Keyboard", "nofityListener", "(Lsymbol/KeyboardListenerID;II)V",
				keyListener[i], keyCode, state);
}

FN(jboolean, Keyboard, getAlphaMode)(JNIEnv *env, jclass c)
{
	return alphaMode;
}

FN(void, Keyboard, setAlphaMode)(JNIEnv *env, jclass c, jboolean alpha)
{
	alphaMode = alpha;
}

/* The stand-in has no key mapping to load */
FN(void, Keyboard, setMappingTable)(JNIEnv *env, jclass c, jstring filename, jboolean numericLock)
{
}

/* ------------------------------------------------------------------ unit information */

FN(jboolean, Misc, nInit)(JNIEnv *env, jclass c)
{
	return JNI_TRUE;
}

FN(jint, Misc, getConfiguration)(JNIEnv *env, jclass c, jint type)
{
	char name[32];
	snprintf(name, sizeof name, "config.%d", type);
	return sensedNumber(env, name, 0);
}

FN(jint, Misc, getTemperature)(JNIEnv *env, jclass c)
{
	return sensedNumber(env, "temperature", 0);
}

FN(jbyteArray, Misc, nGetUniqueUnitId)(JNIEnv *env, jclass c)
{
	char hex[256], bytes[128];
	int count = 0;
	if (sensed(env, "unitid", hex, sizeof hex))
		for (; hex[2 * count] && hex[2 * count + 1]; count++) {
			char pair[3] = { hex[2 * count], hex[2 * count + 1], 0 };
			bytes[count] = (char) strtol(pair, NULL, 16);
		}
	return byteArray(env, bytes, count);
}

/* ------------------------------------------------------------------ kiosk settings */

static int buttonMap[16], comboTimeout = 500, iamTimeout, iamRunning;
static char *userApp, *protectedModePassword, *iamApp;

/* Keeps a copy of s in *kept, NULL for a null s */
static void keep(JNIEnv *env, char **kept, jstring s)
{
	free(*kept);
	*kept = NULL;
	if (s) {
		const char *chars = J(GetStringUTFChars, s, NULL);
		*kept = strdup(chars);
		J(ReleaseStringUTFChars, s, chars);
	}
}

static jstring kept(JNIEnv *env, const char *s)
{
	return s ? J(NewStringUTF, s) : NULL;
}

FN(void, MK2000, nInit)(JNIEnv *env, jclass c)
{
}

FN(jint, MK2000, nGetButtonMap)(JNIEnv *env, jclass c, jint mask)
{
	return buttonMap[mask & 15];
}

FN(void, MK2000, nSetButtonMap)(JNIEnv *env, jclass c, jint mask, jint value)
{
	buttonMap[mask & 15] = value;
}

FN(jint, MK2000, getButtonComboTimeout)(JNIEnv *env, jclass c)
{
	return comboTimeout;
}

FN(jint, MK2000, setButtonComboTimeout)(JNIEnv *env, jclass c, jint timeout)
{
	int previous = comboTimeout;
	comboTimeout = timeout;
	return previous;
}

FN(jstring, MK2000, getUserApp)(JNIEnv *env, jclass c)
{
	return kept(env, userApp);
}

FN(void, MK2000, setUserApp)(JNIEnv *env, jclass c, jstring exe)
{
	keep(env, &userApp, exe);
}

FN(jstring, MK2000, getProtectedModePassword)(JNIEnv *env, jclass c)
{
	return kept(env, protectedModePassword);
}

FN(void, MK2000, setProtectedModePassword)(JNIEnv *env, jclass c, jstring password)
{
	keep(env, &protectedModePassword, password);
}

FN(jstring, MK2000, iamGetApp)(JNIEnv *env, jclass c)
{
	return kept(env, iamApp);
}

FN(void, MK2000, iamSetApp)(JNIEnv *env, jclass c, jstring app)
{
	keep(env, &iamApp, app);
}

FN(jint, MK2000, iamGetTimeout)(JNIEnv *env, jclass c)
{
	return iamTimeout;
}

FN(jint, MK2000, iamSetTimeout)(JNIEnv *env, jclass c, jint timeout)
{
	int previous = iamTimeout;
	iamTimeout = timeout;
	return previous;
}

FN(void, MK2000, iamLaunch)(JNIEnv *env, jclass c)
{
	iamRunning = 1;
}

FN(void, MK2000, iamResetTimer)(JNIEnv *env, jclass c)
{
}

FN(jboolean, MK2000, iamIsRunning)(JNIEnv *env, jclass c)
{
	return iamRunning;
}

FN(jboolean, MK2000, iamIsEnabled)(JNIEnv *env, jclass c)
{
	return iamApp && iamTimeout > 0;
}

/* ------------------------------------------------------------------ notification devices */

/* Ids are the NOTIFY_DEVICE_* constants: LED, beeper, vibrator */
static const char *notifyName[3] = { "LED", "Beeper", "Vibrator" };
static int notifyState[3] = { NOTIFY_STATE_OFF, NOTIFY_STATE_OFF, NOTIFY_STATE_OFF };

FN(void, Notification, nInit)(JNIEnv *env, jclass c)
{
	jobjectArray list = J(NewObjectArray, 3, J(FindClass, "symbol/NotifyDevice"), NULL);
	J(SetObjectArrayElement, list, 0, make(env, "symbol/NotifyDeviceLED",
		"(ILjava/lang/String;III)V", 1, J(NewStringUTF, notifyName[0]), 500, 500, 1));
	J(SetObjectArrayElement, list, 1, make(env, "symbol/NotifyDeviceBEEPER",
		"(ILjava/lang/String;III)V", 2, J(NewStringUTF, notifyName[1]), 2500, 3, 200));
	J(SetObjectArrayElement, list, 2, make(env, "symbol/NotifyDeviceVIBRATOR",
		"(ILjava/lang/String;I)V", 3, J(NewStringUTF, notifyName[2]), 500));
	J(SetStaticObjectField, c, J(GetStaticFieldID, c, "deviceList", "[Lsymbol/NotifyDevice;"),
		list);
}

FN(jint, Notification, getVersion)(JNIEnv *env, jclass c)
{
	return 0x00010001;
}

FN(jint, NotifyDevice, nGetState)(JNIEnv *env, jobject self, jint id)
{
	return id >= 1 && id <= 3 ? notifyState[id - 1] : NOTIFY_STATE_UNKNOWN;
}

FN(void, NotifyDevice, nSetState)(JNIEnv *env, jobject self, jint id, jint state,
	jintArray params)
{
	char line[256];
	int length = 0, count = params ? J(GetArrayLength, params) : 0;
	jint values[8];
	if (id < 1 || id > 3)
		return fail(env, "symbol/NotifyDeviceException", "no such notification device");
	if (count > 8)
		count = 8;
	if (count)
		J(GetIntArrayRegion, params, 0, count, values);
	notifyState[id - 1] = state;
	length = snprintf(line, sizeof line, "notify %s state %d values", notifyName[id - 1], state);
	for (int i = 0; i < count; i++)
		length += snprintf(line + length, sizeof line - length, " %d", values[i]);
	out(env, "%s", line);
}

/* ------------------------------------------------------------------ power */

/* Power devices, with ids 1 to 3 */
static int powerState[3] = { POWER_DEVICE_ON, POWER_DEVICE_ON, POWER_DEVICE_ON };

FN(jboolean, Power, nInit)(JNIEnv *env, jclass c)
{
	return JNI_TRUE;
}

FN(jint, Power, getBatteryPercent)(JNIEnv *env, jclass c)
{
	return sensedNumber(env, "battery", 0);
}

FN(jint, Power, getBatteryLevel)(JNIEnv *env, jclass c)
{
	long percent = sensedNumber(env, "battery", -1);
	return percent < 0 ? BATTERY_UNKNOWN : percent > 20 ? BATTERY_HIGH
		: percent > 5 ? BATTERY_LOW : BATTERY_CRITICAL;
}

FN(jobjectArray, Power, getDeviceList)(JNIEnv *env, jclass c)
{
	jobjectArray list = J(NewObjectArray, 3, J(FindClass, "symbol/PowerDevice"), NULL);
	for (int i = 0; i < 3; i++)
		J(SetObjectArrayElement, list, i, make(env, "symbol/PowerDevice", "(I)V", i + 1));
	return list;
}

FN(jint, Power, nGetDeviceState)(JNIEnv *env, jclass c, jint id)
{
	return id >= 1 && id <= 3 ? powerState[id - 1] : 0;
}

FN(void, Power, nSetDeviceState)(JNIEnv *env, jclass c, jint id, jint state)
{
	if (id < 1 || id > 3)
		return fail(env, "symbol/PowerException", "no such power device");
	powerState[id - 1] = state;
}

/* ------------------------------------------------------------------ watchdog */

static int watchdogTimeout = 30000, watchdogEnabled;

FN(void, Watchdog, nInit)(JNIEnv *env, jclass c)
{
}

FN(jint, Watchdog, getTimeout)(JNIEnv *env, jclass c)
{
	return watchdogTimeout;
}

FN(void, Watchdog, setTimeout)(JNIEnv *env, jclass c, jint timeout)
{
	watchdogTimeout = timeout;
}

FN(jboolean, Watchdog, getEnabledState)(JNIEnv *env, jclass c)
{
	return watchdogEnabled;
}

FN(void, Watchdog, setEnabledState)(JNIEnv *env, jclass c, jboolean on)
{
	watchdogEnabled = on;
}

FN(void, Watchdog, service)(JNIEnv *env, jclass c)
{
}

/* ------------------------------------------------------------------ triggers */

FN(jboolean, Trigger, nInit)(JNIEnv *env, jclass c)
{
	return JNI_TRUE;
}

#define REGISTRATIONS 16

/* The triggers' registrations, each with the bit map of its set */
static struct { jobject event, listener; jshort set; } registration[REGISTRATIONS];

static jobject triggerSet(JNIEnv *env, jshort set)
{
	return make(env, "symbol/TriggerSet", "(S)V", set);
}

FN(jobject, Trigger, register)(JNIEnv *env, jclass c, jobject set, jboolean doSingle,
	jobject listener)
{
	int i = 0;
	if (!set)
		return fail(env, "symbol/TriggerException", "no trigger set"), NULL;
	jshort bits = J(GetShortField, set, field(env, set, "triggerSet", "S"));
	jshort held = (jshort) sensedNumber(env, "triggers", 0) & bits;
	jobject event = make(env, "symbol/TriggerEvent", "()V");
	setObject(env, event, "triggers", "Lsymbol/TriggerSet;", set);
	if (held)
		callStatic(env, "symbol/Trigger", "triggerNotify", "(Lsymbol/TriggerListener;"
			"Lsymbol/TriggerEvent;Lsymbol/TriggerSet;)V", listener, event, triggerSet(env, held));
	if (held && doSingle)
		return event;
	while (i < REGISTRATIONS && registration[i].event)
		i++;
	if (i == REGISTRATIONS)
		return fail(env, "symbol/TriggerException", "too many registrations"), NULL;
	registration[i].event = J(NewGlobalRef, event);
	registration[i].listener = J(NewGlobalRef, listener);
	registration[i].set = bits;
	return event;
}

FN(void, Trigger, deregister)(JNIEnv *env, jclass c, jobject event)
{
	for (int i = 0; event && i < REGISTRATIONS; i++)
		if (registration[i].event && J(IsSameObject, registration[i].event, event)) {
			J(DeleteGlobalRef, registration[i].event);
			J(DeleteGlobalRef, registration[i].listener);
			registration[i].event = NULL;
		}
}

FN(jobject, Trigger, getStatus)(JNIEnv *env, jclass c)
{
	return triggerSet(env, (jshort) sensedNumber(env, "triggers", 0));
}

FN(jobject, Trigger, getRegistration)(JNIEnv *env, jclass c)
{
	jshort all = 0;
	for (int i = 0; i < REGISTRATIONS; i++)
		if (registration[i].event)
			all |= registration[i].set;
	return triggerSet(env, all);
}

/* ------------------------------------------------------------------ magnetic-stripe reader */

static int msrEnabled, msrTrackSelection, lastSwipeId;
static jobject msrRead, msrListener;

FN(jboolean, MSR, nInit)(JNIEnv *env, jclass c, jstring dllName)
{
	if (!dllName)
		return JNI_FALSE;
	J(SetStaticObjectField, c, J(GetStaticFieldID, c, "driverVersion", "Ljava/lang/String;"),
		J(NewStringUTF, "1.20"));
	J(SetStaticObjectField, c, J(GetStaticFieldID, c, "firmwareVersion", "Ljava/lang/String;"),
		J(NewStringUTF, "3.05"));
	return JNI_TRUE;
}

FN(void, MSR, enable)(JNIEnv *env, jclass c)
{
	msrEnabled = 1;
}

FN(void, MSR, disable)(JNIEnv *env, jclass c)
{
	msrEnabled = 0;
}

FN(jboolean, MSR, isEnable)(JNIEnv *env, jclass c)
{
	return msrEnabled;
}

FN(void, MSR, nSetParams)(JNIEnv *env, jclass c, jint trackSelection, jint decoderMode,
	jbyte format, jbyte startSentinelBits, jbyte startSentinelAscii, jbyte endSentinelBits,
	jbyte endSentinelAscii, jbyte trackSeparator)
{
	/* The stand-in's swipes are already decoded text, so only the track selection applies */
	msrTrackSelection = trackSelection;
}

static void msrNotify(JNIEnv *env, jobject listener, jobject info, int status, jobject tracks[3])
{
	callStatic(env, "symbol/MSRReadInfo", "readNotify",
		"(Lsymbol/MSRListener;Lsymbol/MSRReadInfo;I[B[B[B)V", listener, info, status,
		tracks[0], tracks[1], tracks[2]);
}

FN(jobject, MSR, read)(JNIEnv *env, jclass c, jobject listener, jint timeout)
{
	char swipe[1024], *track = swipe;
	jobject tracks[3] = { NULL, NULL, NULL };
	if (msrRead)
		return fail(env, "symbol/MSRReadException", "a read is pending"), NULL;
	jobject info = make(env, "symbol/MSRReadInfo", "(I)V", ++lastSwipeId);
	setInt(env, info, "id", lastSwipeId);
	if (!sensed(env, "swipe", swipe, sizeof swipe)) {
		msrRead = J(NewGlobalRef, info);
		msrListener = J(NewGlobalRef, listener);
		return info;
	}
	for (int t = 0; t < 3 && track; t++) {
		char *end = strchr(track, '|');
		int length = end ? end - track : (int) strlen(track);
		if (length && (msrTrackSelection == 0 || msrTrackSelection & (1 << t)))
			tracks[t] = byteArray(env, track, length);
		track = end ? end + 1 : NULL;
	}
	msrNotify(env, listener, info, READ_SUCCESS, tracks);
	return info;
}

FN(jint, MSR, cancelRead)(JNIEnv *env, jclass c, jobject info)
{
	jobject tracks[3] = { NULL, NULL, NULL }, read = msrRead, listener = msrListener;
	if (!read || !info || !J(IsSameObject, read, info))
		return 1;
	msrRead = msrListener = NULL;
	msrNotify(env, listener, read, READ_ABORT, tracks);
	J(DeleteGlobalRef, read);
	J(DeleteGlobalRef, listener);
	return 0;
}

FN(void, MSR, dispose)(JNIEnv *env, jclass c)
{
	msrEnabled = 0;
	Java_symbol_MSR_cancelRead(env, c, msrRead);
}

/* ------------------------------------------------------------------ printers */

#define JOBS 16
#define PRINTERS 2

static const char *printerName[PRINTERS] = { "Receipt printer", "Label printer" };
static const char *printerVersion[PRINTERS] = { "2.10", "1.04" };
static const int printerCaps[PRINTERS][2] = { { 384, 2000 }, { 832, 1200 } };

/* Print jobs; a job's handle is its index here plus one */
static struct { int open, printer, width, height, page; } job[JOBS];

static int printerOf(JNIEnv *env, jstring name)
{
	char chars[256];
	int p = 0;
	text(env, name, chars, sizeof chars);
	while (p < PRINTERS && strcmp(chars, printerName[p]) != 0)
		p++;
	return p < PRINTERS ? p : -1;
}

FN(jboolean, Printer, nInit)(JNIEnv *env, jclass c)
{
	return JNI_TRUE;
}

FN(jobjectArray, Printer, getPrintersList)(JNIEnv *env, jclass c)
{
	jobjectArray list = J(NewObjectArray, PRINTERS, J(FindClass, "java/lang/String"), NULL);
	for (int p = 0; p < PRINTERS; p++)
		J(SetObjectArrayElement, list, p, J(NewStringUTF, printerName[p]));
	return list;
}

FN(jobject, Printer, getVersion)(JNIEnv *env, jclass c, jstring name)
{
	int p = printerOf(env, name);
	if (p < 0)
		return NULL;
	jobject info = make(env, "symbol/PrinterInfo", "()V");
	setObject(env, info, "version", "Ljava/lang/String;", J(NewStringUTF, printerVersion[p]));
	return info;
}

FN(jobject, Printer, getDeviceCaps)(JNIEnv *env, jclass c, jstring name)
{
	int p = printerOf(env, name);
	if (p < 0)
		return NULL;
	jobject caps = make(env, "symbol/PrinterCaps", "()V");
	setInt(env, caps, "width", printerCaps[p][0]);
	setInt(env, caps, "height", printerCaps[p][1]);
	return caps;
}

FN(jint, PrinterJob, nInit)(JNIEnv *env, jobject self, jstring name, jint width, jint height)
{
	int p = printerOf(env, name), j = 0;
	while (j < JOBS && job[j].open)
		j++;
	if (p < 0 || j == JOBS)
		return 0;
	job[j].open = 1;
	job[j].printer = p;
	job[j].width = width ? width : printerCaps[p][0];
	job[j].height = height ? height : printerCaps[p][1];
	job[j].page = 0;
	return j + 1;
}

/* The open job of the Java PrinterJob self; -1, with PrinterException thrown, for none */
static int jobOf(JNIEnv *env, jobject self)
{
	int j = getInt(env, self, "DC") - 1;
	if (j >= 0 && j < JOBS && job[j].open)
		return j;
	fail(env, "symbol/PrinterException", "no such print job");
	return -1;
}

/* Prints one line of job j: its printer and page, then what was drawn */
static void printed(JNIEnv *env, int j, const char *fmt, ...)
{
	char what[1536];
	va_list ap;
	va_start(ap, fmt);
	vsnprintf(what, sizeof what, fmt, ap);
	va_end(ap);
	out(env, "printer %s page %d: %s", printerName[job[j].printer], job[j].page, what);
}

/* A Rect as "(left,top,right,bottom)" in buf; "none" for null */
static const char *rect(JNIEnv *env, jobject r, char *buf, size_t size)
{
	if (!r)
		snprintf(buf, size, "none");
	else
		snprintf(buf, size, "(%d,%d,%d,%d)", getInt(env, r, "left"), getInt(env, r, "top"),
			getInt(env, r, "right"), getInt(env, r, "bottom"));
	return buf;
}

FN(void, PrinterJob, startPage)(JNIEnv *env, jobject self)
{
	int j = jobOf(env, self);
	if (j < 0)
		return;
	job[j].page++;
	printed(env, j, "start %dx%d", job[j].width, job[j].height);
}

FN(void, PrinterJob, endPage)(JNIEnv *env, jobject self)
{
	int j = jobOf(env, self);
	if (j >= 0)
		printed(env, j, "end");
}

FN(void, PrinterJob, drawString)(JNIEnv *env, jobject self, jstring str, jobject r,
	jint justification, jint style, jint lineSpace)
{
	char s[512], at[64];
	int j = jobOf(env, self);
	if (j >= 0)
		printed(env, j, "string \"%s\" in %s justification %d style %d line space %d",
			text(env, str, s, sizeof s), rect(env, r, at, sizeof at), justification, style,
			lineSpace);
}

FN(void, PrinterJob, drawLine)(JNIEnv *env, jobject self, jint startX, jint startY, jint endX,
	jint endY, jint style, jint width)
{
	int j = jobOf(env, self);
	if (j >= 0)
		printed(env, j, "line (%d,%d)-(%d,%d) style %d width %d", startX, startY, endX, endY,
			style, width);
}

FN(void, PrinterJob, drawPolyLine)(JNIEnv *env, jobject self, jintArray xs, jintArray ys,
	jint style, jint width)
{
	char points[1024] = "";
	int j = jobOf(env, self), length = 0;
	if (j < 0)
		return;
	int count = xs && ys ? J(GetArrayLength, xs) : 0;
	if (ys && J(GetArrayLength, ys) < count)
		count = J(GetArrayLength, ys);
	jint x[count > 0 ? count : 1], y[count > 0 ? count : 1];
	if (count) {
		J(GetIntArrayRegion, xs, 0, count, x);
		J(GetIntArrayRegion, ys, 0, count, y);
	}
	for (int i = 0; i < count && length < (int) sizeof points; i++)
		length += snprintf(points + length, sizeof points - length, " (%d,%d)", x[i], y[i]);
	printed(env, j, "polyline%s style %d width %d", points, style, width);
}

FN(void, PrinterJob, nDrawBarcode)(JNIEnv *env, jobject self, jstring data, jint height,
	jobject decoder, jint orientation, jintArray info, jobject border, jint align,
	jstring textData, jobject textRect)
{
	char d[512], name[64], at[64], label[512], labelAt[64], flags[32] = "none";
	int j = jobOf(env, self);
	if (j < 0)
		return;
	if (info && J(GetArrayLength, info) > 0) {
		jint packed;
		J(GetIntArrayRegion, info, 0, 1, &packed);
		snprintf(flags, sizeof flags, "%d", packed);
	}
	printed(env, j, "barcode \"%s\" decoder %s height %d orientation %d info %s border %s "
		"align %d text \"%s\" in %s", text(env, data, d, sizeof d),
		text(env, decoder ? getObject(env, decoder, "name", "Ljava/lang/String;") : NULL,
			name, sizeof name), height, orientation, flags, rect(env, border, at, sizeof at),
		align, text(env, textData, label, sizeof label), rect(env, textRect, labelAt,
			sizeof labelAt));
}

FN(void, PrinterJob, nDrawImage)(JNIEnv *env, jobject self, jintArray pixels, jint width,
	jint height, jobject dimensions)
{
	char at[64];
	int j = jobOf(env, self), dark = 0, count = pixels ? J(GetArrayLength, pixels) : 0;
	if (j < 0)
		return;
	jint *rgb = count ? J(GetIntArrayElements, pixels, NULL) : NULL;
	for (int i = 0; i < count; i++)
		if (((rgb[i] >> 16) & 255) + ((rgb[i] >> 8) & 255) + (rgb[i] & 255) < 384)
			dark++;
	if (rgb)
		J(ReleaseIntArrayElements, pixels, rgb, JNI_ABORT);
	printed(env, j, "image %dx%d, %d dark pixels, in %s", width, height, dark,
		rect(env, dimensions, at, sizeof at));
}

FN(void, PrinterJob, dispose)(JNIEnv *env, jobject self)
{
	int j = getInt(env, self, "DC") - 1;
	if (j >= 0 && j < JOBS)
		job[j].open = 0;
	setInt(env, self, "DC", 0);
}
