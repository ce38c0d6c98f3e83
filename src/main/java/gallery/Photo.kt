package gallery

class Photo(path: String) : MediaItem2(path)
