package extensions

import com.blankj.utilcode.util.FileIOUtils
import java.io.File
import java.io.InputStream

/** Writes the whole stream into this file, replacing it; false when that fails. */
fun File.copyStreamToFile(input: InputStream): Boolean = FileIOUtils.writeFileFromIS(this, input)
