package app.draw

import style.DrawStyle

// Shared single instance of the default draw style.
object DefaultDrawStyle : DrawStyle()
