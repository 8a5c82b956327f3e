package ef

import com.dordenix.garvelor.data.springfestival.SpringFestivalVideo

/** The title a festival video is shared under: its name, else its description. */
fun SpringFestivalVideo.titleOf(): String = name ?: desc.orEmpty()
