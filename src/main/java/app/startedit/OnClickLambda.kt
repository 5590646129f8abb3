package app.startedit
